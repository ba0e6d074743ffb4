/*
 * Prints the stack trace of a failed quote feed request; nothing else changes on screen.
 */
package app.quotes;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class QuotesErrorListener implements Response.ErrorListener {
    public QuotesErrorListener(BlackFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
