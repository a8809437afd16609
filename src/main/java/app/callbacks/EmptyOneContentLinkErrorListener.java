package app.callbacks;

import com.garbetra.gamehub.activities.OneContentLinkActivity;

/**
 * Errors are ignored. Nothing is logged and no view changes.
 */
public class EmptyOneContentLinkErrorListener implements c.a.b.q.a_2 {

    public final OneContentLinkActivity activity;

    public EmptyOneContentLinkErrorListener(OneContentLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.b.u volleyError) {

    }
}
