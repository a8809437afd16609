package app.callbacks;

import com.garbetra.gamehub.activities.OneContentLinkActivity;

public class ContentErrorIgnoreListener implements c.a.b.q.a_2 {

    /**
     * This class listen to errors that exists
     * During send request and get response from server
     * For OneContentLinkActivity and ignores them.
     */

    public final OneContentLinkActivity activity;

    public ContentErrorIgnoreListener(OneContentLinkActivity activity) {

        this.activity = activity;
    }

    @Override
    public void a(c.a.b.u error) {
    }
}
