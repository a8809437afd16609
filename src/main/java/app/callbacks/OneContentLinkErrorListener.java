package app.callbacks;

import android.view.View;

import com.garbetra.gamehub.activities.OneContentLinkActivity;

/**
 * Hides the progress wheel on failure. No message is shown to the user.
 */
public class OneContentLinkErrorListener implements c.a.b.q.a_2 {

    public final OneContentLinkActivity activity;

    public OneContentLinkErrorListener(OneContentLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.b.u error) {
        activity.progressWheel.setVisibility(View.GONE);
    }
}
