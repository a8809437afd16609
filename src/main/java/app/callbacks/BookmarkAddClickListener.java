/*
 * Handles a tap on the bookmark button while the content is not bookmarked. It switches the button
 * to the bookmarked icon and remove title and shows the progress wheel at once, before any reply.
 * It then queues a POST to BOOKMARK_ADD_URL, whose reply goes to ContentLinkResponseListener or
 * ContentLinkErrorListener. The screen is reached only through the BookmarkStatusListener passed
 * in.
 */
package app.callbacks;

import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.utils.AppController;

import app.ApiUrls;

public class BookmarkAddClickListener implements View.OnClickListener {

    public final BookmarkStatusListener parent;

    public BookmarkAddClickListener(BookmarkStatusListener parent){
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.bookmarkFab.setImageResource(R.drawable.ic_bookmark_white_24dp);
        parent.activity.bookmarkFab.setTitle(parent.activity.getString(R.string.txt_remove_bookmark));
        parent.activity.progressWheel.setVisibility(View.VISIBLE);

        //Send the bookmark change to the backend
        Request request = new ContentLinkRequest(parent.activity,
                Request.Method.POST,
                ApiUrls.BOOKMARK_ADD_URL + "?api_key=" + "YOUR_API_KEY",
                new ContentLinkResponseListener(parent.activity),
                new ContentLinkErrorListener(parent.activity));

        // Each attempt waits longer: 25000 ms first and up to 2 retries, and multiplier 1.0
        // doubles the timeout, so the waits are 25 s, 50 s, then 100 s.
        request.setRetryPolicy(new DefaultRetryPolicy(
                25000,
                2,
                1.0F));

        //Adding request to request queue
        AppController.getInstance().addToRequestQueue(request);
    }
}
