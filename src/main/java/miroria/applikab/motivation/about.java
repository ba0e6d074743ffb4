/*
 * Shows the about screen, with a toolbar titled "About" and an up arrow in the action bar.
 */
package miroria.applikab.motivation;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

public class about extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        Toolbar toolbar = findViewById(R.id.AboutToolbar);
        // getSupportActionBar below refers to this toolbar only after this call.
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("About");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }
}
