/*
 * Displays one quote: once the layout is inflated, the text from the starting intent's "Text"
 * extra is put unchanged into the screen's only text view.
 */
package miroria.applikab.motivation.quotesText;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import miroria.applikab.motivation.R;

/**
 * Shows one tapped quote; its text comes in the "Text" extra.
 */
public class quotesText_Details extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotes_text_details);

        TextView text = findViewById(R.id.quotesTextDetails);
        // A missing extra gives null, which TextView shows as empty text.
        text.setText(getIntent().getStringExtra("Text"));
    }
}
