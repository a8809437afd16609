package app.callbacks;

import com.garbetra.gamehub.activities.MainActivity;

/**
 * Errors are ignored. Nothing is logged or shown.
 */
public class EmptyErrorListener implements c.a.b.q.a_2 {

    public final MainActivity activity;

    public EmptyErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.b.u error) {

    }
}
