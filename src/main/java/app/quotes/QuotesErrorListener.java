package app.quotes;

import c.a.b.q;
import c.a.b.u;

/**
 * Errors are only logged, and the placeholder stays on screen.
 */
public class QuotesErrorListener implements q.a_2 {
    public QuotesErrorListener(BlackFragment fragment) {
    }

    @Override
    public void a(u error) {
        error.printStackTrace();
    }
}
