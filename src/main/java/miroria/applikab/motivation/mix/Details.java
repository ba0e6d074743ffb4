/*
 * Opens one full-size image: the URL from the starting intent's "img" extra is handed to Picasso,
 * which loads it into the screen's only image view.
 */
package miroria.applikab.motivation.mix;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import miroria.applikab.motivation.R;

/**
 * Full-size image of a tapped grid item; its URL comes in the "img" extra.
 */
public class Details extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        ImageView image = findViewById(R.id.detailsImage);
        // The load runs in the background, so the view stays empty until Picasso delivers the
        // bitmap; FeedTest waits for the drawable before checking it.
        Picasso.get().load(getIntent().getStringExtra("img")).into(image);
    }
}
