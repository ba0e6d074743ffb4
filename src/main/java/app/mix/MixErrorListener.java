package app.mix;

import c.a.b.q;
import c.a.b.u;

/**
 * Failures are only logged, so the placeholder stays and the grid stays hidden.
 */
public class MixErrorListener implements q.a_2 {
    public MixErrorListener(MixFragment fragment) {
    }

    @Override
    public void a(u error) {
        error.printStackTrace();
    }
}
