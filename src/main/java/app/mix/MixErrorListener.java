/*
 * Prints the stack trace of a failed image feed request; nothing else changes on screen.
 */
package app.mix;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MixErrorListener implements Response.ErrorListener {
    public MixErrorListener(MixFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
