/*
 * Closes the dialog it is attached to, then finishes the given activity, so that one button press
 * ends the screen.
 */
package app.main;

import android.content.DialogInterface;

import miroria.applikab.motivation.MainActivity;

public class ExitClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ExitClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();

    }
}
