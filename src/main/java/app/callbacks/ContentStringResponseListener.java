package app.callbacks;

import com.garbetra.gamehub.activities.OneContentLinkActivity;

public class ContentStringResponseListener implements c.a.b.q.b_2 {

    /**
     * This class listen to the response of
     * StringRequest in OneContentLinkActivity.
     */

    public final OneContentLinkActivity activity;

    public ContentStringResponseListener(OneContentLinkActivity activity) {

        this.activity = activity;
    }

    @Override
    public void a(Object response) {

        // Create response string
        String msg = (String) response;
    }
}
