package app.callbacks;

import com.garbetra.gamehub.activities.OneContentLinkActivity;
import com.garbetra.gamehub.utils.AppController;

/**
 * Stores the raw reply on the application object. The reply must be a String or the cast fails.
 */
public class OneContentLinkCurrencyListener implements c.a.b.q.b_2 {

    public final OneContentLinkActivity activity;

    public OneContentLinkCurrencyListener(OneContentLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        String s = (String) response;

        ((AppController) activity.getApplication()).buildChannel = s.toString();
    }
}
