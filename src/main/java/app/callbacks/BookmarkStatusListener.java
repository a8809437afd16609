/*
 * Reads the server's bookmark-status reply for the content on OneContentLinkActivity and sets the
 * bookmark button to match: its icon, its title and which click listener runs next. Each click
 * listener it installs gets this object and reaches the same screen through its activity field.
 */
package app.callbacks;

import com.android.volley.Response;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.activities.OneContentLinkActivity;

public class BookmarkStatusListener implements Response.Listener {

    public final OneContentLinkActivity activity;

    public BookmarkStatusListener(OneContentLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // Volley hands the body over as Object; the cast throws ClassCastException if it is not a
        // String.
        String res = ((String) response).toString();

        // Only these two exact strings are acted on; any other reply leaves the button unchanged.
        if (res.equals("ContentIsBookmark")) {
            activity.bookmarkFab.setImageResource(R.drawable.ic_bookmark_white_24dp);
            activity.bookmarkFab.setTitle(activity.getString(R.string.txt_remove_bookmark));
            activity.bookmarkFab.setOnClickListener(new BookmarkRemoveClickListener(this));
        }
        else if (res.equals("ContentIsNotBookmark")) {
            activity.bookmarkFab.setImageResource(R.drawable.ic_bookmark_border_white_24dp);
            activity.bookmarkFab.setTitle(activity.getString(R.string.txt_add_bookmark));
            activity.bookmarkFab.setOnClickListener(new BookmarkAddClickListener(this));
        }
    }
}
