/*
 * Shows the signed-in user's referral screen: a header with their name, profile image and referral
 * totals, plus a list of referrals fetched from the server. onCreate binds the views and attaches
 * the list to an adapter over an empty list. It then shows a progress dialog and queues a Volley
 * request whose response and error listeners receive both this activity and that dialog. The
 * totals come from intent extras, while the name, image id and user id come from the application
 * object. The back menu item hides ads and closes the screen.
 */
package com.garbetra.gamehub.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import app.ApiUrls;
import app.callbacks.ReferralsResponseListener;
import app.callbacks.ReferralErrorListener;
import app.callbacks.ReferralJsonRequest;
import app.callbacks.ReferralUser;
import app.callbacks.ReferralAdapter;

import com.appodeal.ads.Appodeal;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.utils.AppController;

import java.util.ArrayList;
import java.util.List;

public class ReferralActivity extends AppCompatActivity {

    public TextView totalReferralsText;
    public RecyclerView referralList;
    public RecyclerView.Adapter adapter;
    public LinearLayoutManager layoutManager;
    public List<ReferralUser> referrals;
    public String userId;
    public TextView emptyListText, totalValidReferralsText;
    public TextView nameText;
    public String totalReferralCount;
    public TextView totalEntriesText;
    public int reservedCount;
    public TextView milestoneInfoText;
    public String validReferrals;
    public ImageView profileImage;
    public String profileId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referrals);
        referralList = (RecyclerView) findViewById(R.id.main_list);
        totalValidReferralsText = (TextView) findViewById(R.id.totalValidReferrals);
        totalEntriesText = (TextView) findViewById(R.id.totalentries);
        emptyListText = (TextView) findViewById(R.id.list_empty);
        nameText = (TextView) findViewById(R.id.textName1);
        totalReferralsText = (TextView) findViewById(R.id.totalReferrals);
        milestoneInfoText = (TextView) findViewById(R.id.milestoneReferralsInfo);
        // The milestone description is shown only when the application object holds a user image
        // value; otherwise the layout's default text stays.
        if (((AppController) getApplication()).userImage != null) {
            milestoneInfoText.setText(((AppController) getApplication()).milestoneDesc);
        }
        profileImage = (ImageView)findViewById(R.id.imgProfile);
        // If userImage is null, string concatenation appends the text "null" to the image base
        // URL.
        profileId = ((AppController)getApplication()).userImage;
        // The rounded-corner radius of 115 pixels is applied after the center crop; the
        // placeholder shows while loading and results are cached on disk.
        Glide.with(this).load(ApiUrls.imageBaseUrl+profileId)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(115)).placeholder(R.drawable.pre_loading).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate())
                .into(profileImage);

        // The list starts empty and is handed to the adapter below, so the screen first draws no
        // rows.
        referrals = new ArrayList<ReferralUser>();

        adapter = new ReferralAdapter(getApplicationContext(), referrals);

        nameText.setText(((AppController) getApplication()).userFirstname);

        layoutManager = new LinearLayoutManager(this);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Only built (theme and orientation checks), never added to the list
        new DividerItemDecoration(referralList.getContext(), layoutManager.getOrientation());

        // False makes the RecyclerView re-measure itself when its contents change.
        referralList.setHasFixedSize(false);

        referralList.setLayoutManager(layoutManager);

        referralList.setAdapter(adapter);

        userId = ((AppController) getApplication()).userId;

        // getStringExtra returns null when the extra is absent, so the label would read "Total
        // Referrals: null" or "Milestone Referrals: null".
        validReferrals = getIntent().getStringExtra("valid_referrals");

        totalReferralCount = getIntent().getStringExtra("total_referral_count");

        totalReferralsText.setText("Total Referrals: " + totalReferralCount);

        // The dialog is shown before the request is queued and is passed to both listeners;
        // nothing in this class dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        // userId is concatenated into the query string without encoding, so a null id is sent as
        // the text "null".
        ReferralJsonRequest jsonRequest = new ReferralJsonRequest(this, ApiUrls.referralsUrl+"?user_id="+userId+"&api_key="+ "YOUR_API_KEY", new ReferralsResponseListener(this, progressDialog), new ReferralErrorListener(this, progressDialog));

        // A new request queue is created on every onCreate rather than reusing a shared one.
        Volley.newRequestQueue(this).add(jsonRequest);

        // The milestone total is set after the request is queued, but it comes from the intent and
        // not from the response.
        totalValidReferralsText.setText("Milestone Referrals: " + validReferrals);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.common, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_back) {
            // Ads are hidden before finishing so they do not outlive this screen.
            Appodeal.hide(this, 8);
            ReferralActivity.this.finish();
        }
        // The superclass still receives every item, including back after finish, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }
}
