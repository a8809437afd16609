/*
 * Shows a paged list of comments for the content given by the contentId extra. onCreate builds an
 * adapter over commentList and requests the first page with CommentsLoadListener and
 * NoCommentsErrorListener. A scroll listener requests later pages through the same loadComments,
 * with CommentsPageLoadListener and NoMoreCommentsErrorListener. loadComments only ever clears
 * loadFinished, so another page is requested only after code elsewhere sets it back to true.
 */
package com.garbetra.gamehub.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;

import app.ApiUrls;
import app.callbacks.CommentAdapter;
import app.callbacks.NoCommentsErrorListener;
import app.callbacks.CommentsLoadListener;
import app.callbacks.CommentsPageLoadListener;
import app.callbacks.NoMoreCommentsErrorListener;
import app.model.CommentItem;

import com.garbetra.gamehub.R;
import com.garbetra.gamehub.utils.AppController;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the comments of one content. The first page loads in onCreate; when the list's last row
 * shows, the page after lastCommentId is asked for. loadFinished keeps one request at a time.
 */
public class ShowComment extends AppCompatActivity {

    /**
     * Java's default leaves it false, so a scroll before the first answer requests nothing.
     */
    public boolean loadFinished;
    public ProgressBar progressBar;
    public CoordinatorLayout rootLayout;
    /**
     * lastCommentId starts empty, so the first request sends a blank last_id; contentId and
     * contentTitle are null if the extras are missing.
     */
    public String contentId, contentTitle, lastCommentId = "";
    public List<CommentItem> commentList;
    public RecyclerView.Adapter commentAdapter;
    public RecyclerView commentRecycler;
    public LinearLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_comment);

        rootLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayoutShowComment);
        progressBar = (ProgressBar) findViewById(R.id.progressBarShowComment);

        contentId = getIntent().getStringExtra("contentId");
        contentTitle = getIntent().getStringExtra("contentTitle");
        setTitle(R.string.txt_comments);
        // getSupportActionBar returns null when the theme gives no action bar, so this line needs
        // a theme with one.
        getSupportActionBar().setSubtitle(contentTitle);

        commentList = new ArrayList<CommentItem>();
        // The adapter holds this same list object, so comments added to commentList appear once
        // the adapter is notified.
        commentAdapter = new CommentAdapter(this, commentList);

        commentRecycler = (RecyclerView) findViewById(R.id.rv_comments);
        layoutManager = new LinearLayoutManager(this);
        commentRecycler.setLayoutManager(layoutManager);
        commentRecycler.setAdapter(commentAdapter);
        commentRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Example: with 10 comments the check passes when row 9 is the last visible one. The
            // isEmpty test matters because with no rows both size()-1 and
            // findLastVisibleItemPosition are -1, and they would match.
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The last row is on screen: ask for the next page, once the last request answered.
                if (loadFinished && !commentList.isEmpty()
                        && layoutManager.findLastVisibleItemPosition() == commentList.size() - 1) {
                    loadComments(new CommentsPageLoadListener(ShowComment.this),
                            new NoMoreCommentsErrorListener(ShowComment.this));
                }
            }
        });

        // The first page uses listeners apart from later pages, so an empty first answer and an
        // empty later page are handled differently.
        loadComments(new CommentsLoadListener(this), new NoCommentsErrorListener(this));
    }

    /**
     * Asks for the comments after lastCommentId (empty for the first page).
     */
    public void loadComments(Response.Listener listener, Response.ErrorListener errorListener) {
        // Cleared before the request goes out, so a scroll while it is in flight cannot queue a
        // second request for the same last_id.
        loadFinished = false;
        progressBar.setVisibility(View.VISIBLE);
        // The query values are appended without URL encoding; lastCommentId is empty on the first
        // call and must be advanced elsewhere for later pages.
        JsonArrayRequest commentsRequest = new JsonArrayRequest(Request.Method.GET,
                ApiUrls.commentsUrl + "?content_id=" + contentId + "&last_id=" + lastCommentId
                        + "&api_key=" + "YOUR_API_KEY", null, listener, errorListener);
        // Volley grows the timeout by itself times the multiplier on each retry: 25 s, then 50 s,
        // then 100 s. Three tries take up to 175 s before the error listener runs.
        commentsRequest.setRetryPolicy(new DefaultRetryPolicy(25000, 2, 1.0f));
        AppController.getInstance().addToRequestQueue(commentsRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.common, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the menu's back item is handled here; every other item goes to the superclass.
        if (item.getItemId() == R.id.action_back) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
