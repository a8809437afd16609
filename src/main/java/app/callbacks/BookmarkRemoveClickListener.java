/*
 * Handles a tap on the bookmark button while the content is bookmarked. It shows the unbookmarked
 * icon, the add title and the progress wheel before sending, then queues a POST to
 * BOOKMARK_REMOVE_URL. On success ContentRefreshListener reloads the screen; on failure
 * BookmarkRemoveErrorListener takes over.
 */
package app.callbacks;

import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.utils.AppController;

import app.ApiUrls;

public class BookmarkRemoveClickListener implements View.OnClickListener {

    public final BookmarkStatusListener parent;

    public BookmarkRemoveClickListener(BookmarkStatusListener parent){
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.bookmarkFab.setImageResource(R.drawable.ic_bookmark_border_white_24dp);
        parent.activity.bookmarkFab.setTitle(parent.activity.getString(R.string.txt_add_bookmark));
        parent.activity.progressWheel.setVisibility(View.VISIBLE);

        //Send the bookmark change to the backend
        Request request = new ContentLinkUserRequest(parent.activity,
                Request.Method.POST,
                ApiUrls.BOOKMARK_REMOVE_URL + "?api_key=" + "YOUR_API_KEY",
                new ContentRefreshListener(parent.activity),
                new BookmarkRemoveErrorListener(parent.activity));

        // Same retry rule as adding: up to 3 attempts, because 2 retries are allowed, and
        // multiplier 1.0 doubles the timeout each time, so the waits are 25 s, 50 s, then 100 s.
        request.setRetryPolicy(new DefaultRetryPolicy(
                25000,
                2,
                1.0F));

        //Adding request to request queue
        AppController.getInstance().addToRequestQueue(request);
    }
}
