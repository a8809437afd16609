/*
 * Runs the content shown in OneContentLinkActivity when its run button is tapped. It reads the
 * fields filled by ContentDetailResponseListener and picks one of three destinations. Types "7"
 * and "8" go to an external viewer for the URL. Tournament items go to TournamentWebViewActivity.
 * Everything else goes to ShowWebViewContentActivity with cache, orientation and timing extras.
 * After any branch it clears the activity's created flag.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garbetra.gamehub.activities.OneContentLinkActivity;
import com.garbetra.gamehub.activities.ShowWebViewContentActivity;
import com.garbetra.gamehub.activities.TournamentWebViewActivity;
import com.garbetra.gamehub.utils.AppController;

public class ContentRunClickListener implements View.OnClickListener {

    /**
     * This class listen and handle click events
     * For run content link.
     */

    public final ContentDetailResponseListener listener;

    public ContentRunClickListener(ContentDetailResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        // Content types 7 and 8 are opened outside the app
        if (listener.activity.unusedTextN.equals("7")
                || listener.activity.unusedTextN.equals("8")) {

            // ACTION_VIEW lets the system choose an app for the URL, such as a browser.
            Intent intent = new Intent(
                    Intent.ACTION_VIEW, Uri.parse(listener.activity.contentUrl));
            listener.activity.startActivity(intent);

        } else if (listener.activity.unusedTextR.equals("1")) {

            // Tournament contents (content_tournament "1") open their page in TournamentWebViewActivity
            Intent intent = new Intent(listener.activity.context, TournamentWebViewActivity.class);
            intent.putExtra("contentTitle", listener.activity.contentTitle);
            intent.putExtra("contentUrl", listener.activity.contentUrl);
            listener.activity.startActivity(intent);

        } else {

            // The intent is kept on the activity's unusedIntent field rather than in a local
            // variable.
            listener.activity.unusedIntent =
                    new Intent(listener.activity.context, ShowWebViewContentActivity.class);

            listener.activity.unusedIntent.putExtra("contentTitle", listener.activity.contentTitle);
            listener.activity.unusedIntent.putExtra("contentCached", listener.activity.unusedTextQ);
            listener.activity.unusedIntent.putExtra("contentUrl", listener.activity.contentUrl);
            listener.activity.unusedIntent.putExtra("contentOrientation", listener.activity.contentOrientation);
            // The extra is added only when the value is non-null, so the receiving screen has to
            // cope with it being absent.
            if (listener.activity.updateCoinTime != null) {
                listener.activity.unusedIntent.putExtra("play_game_time", listener.activity.updateCoinTime);
            }
            // The time offset comes from the application object; it is omitted when that object's
            // timeDifferenceOffset is null.
            if (((AppController) listener.activity.getApplication()).timeDifferenceOffset != null) {
                listener.activity.unusedIntent.putExtra("time_difference_offset",
                        ((AppController) listener.activity.getApplication()).timeDifferenceOffset);
            }
            listener.activity.startActivity(listener.activity.unusedIntent);
        }

        // This runs after every branch, whichever screen was launched.
        listener.activity.created = false;
    }
}
