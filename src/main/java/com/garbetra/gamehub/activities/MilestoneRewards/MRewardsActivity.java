/*
 * Shows the signed-in user's milestone referral progress and loads the milestone reward entries
 * into a two-column grid. onCreate reads user details from the AppController application object
 * and the referral counts from the launching Intent, then loads the profile image with Glide. It
 * then opens a progress dialog and queues a Volley request whose success and error listeners each
 * receive this activity and that dialog. The adapter is built over the rewardItems list held in a
 * public field. An Appodeal ad is cached during creation and shown after back is pressed if it has
 * loaded by then.
 */
package com.garbetra.gamehub.activities.MilestoneRewards;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import app.ApiUrls;
import app.milestone.rewards.MilestoneRewardItem;
import app.milestone.rewards.MilestoneRewardsAdapter;
import app.milestone.rewards.MilestoneRewardsErrorListener;
import app.milestone.rewards.MilestoneRewardsRequest;
import app.milestone.rewards.MilestoneRewardsSuccessListener;

import com.appodeal.ads.Appodeal;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.utils.AppController;

import java.util.ArrayList;
import java.util.List;

public class MRewardsActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    /**
     * The same list instance is handed to the adapter, so entries added to it show in the grid
     * once the adapter is notified.
     */
    public List<MilestoneRewardItem> rewardItems;
    public RecyclerView.LayoutManager layoutManager;
    public TextView milestoneInfoText;
    public TextView validReferralsText;
    public String validReferrals;
    public ImageView profileImage;
    public String profilePath;
    public TextView nameText;
    public TextView totalReferralsText;
    public String totalReferralCount;
    /**
     * Snapshot of the application's userMrClaimedLevel taken in onCreate; later changes to the
     * application field are not seen here.
     */
    public String claimedLevel;

    @Override
    public void onBackPressed() {

        // Finishing starts first, and the ad is shown only if it is already loaded, so leaving
        // never waits on the network.
        super.onBackPressed();

        if (Appodeal.isLoaded(3)) {
            Appodeal.show(this, 3);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mrewards);

        recyclerView = findViewById(R.id.main_list);
        claimedLevel = ((AppController) getApplication()).userMrClaimedLevel;

        // Caches the same ad type that onBackPressed shows, giving it the whole visit to load;
        // skipped when one is already loaded.
        if (!Appodeal.isLoaded(3)) {
            Appodeal.cache(MRewardsActivity.this, 3);
        }

        rewardItems = new ArrayList<MilestoneRewardItem>();

        adapter = new MilestoneRewardsAdapter(getApplicationContext(), rewardItems);
        // Two columns, so the rewards fill the grid in rows of two.
        layoutManager = new GridLayoutManager(MRewardsActivity.this, 2);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        milestoneInfoText = findViewById(R.id.milestoneReferralsInfo);

        // The description is set only when the user has a profile image path; otherwise the view
        // keeps its layout text.
        if (((AppController) getApplication()).userImage != null) {
            milestoneInfoText.setText(((AppController) getApplication()).milestoneDesc);
        }

        validReferralsText = findViewById(R.id.totalValidReferrals);

        profileImage = (ImageView) findViewById(R.id.imgProfile);

        nameText = (TextView) findViewById(R.id.textName1);
        totalReferralsText = (TextView) findViewById(R.id.totalReferrals);
        nameText.setText(((AppController) getApplication()).userFirstname);
        profilePath = ((AppController) getApplication()).userImage;

        // Center crop runs before the 115-pixel corner rounding, so the corners are cut from the
        // cropped image. A null profilePath is concatenated as the text "null".
        Glide.with(this)
                .load(ApiUrls.PROFILE_IMAGE_URL + profilePath)
                .apply(new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCorners(115))
                        .placeholder(R.drawable.pre_loading)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate())
                .into(profileImage);

        String userId = ((AppController) getApplication()).userId;

        validReferrals = getIntent().getStringExtra("valid_referrals");
        // A missing extra comes back as null, and the label then reads "Milestone Referrals:
        // null".
        validReferralsText.setText("Milestone Referrals: " + validReferrals);

        totalReferralCount = getIntent().getStringExtra("total_referral_count");
        // Without the extra, the view keeps its layout text instead of showing "null".
        if (totalReferralCount != null) {
            totalReferralsText.setText("Total Referrals: " + totalReferralCount);
        }

        // The activity keeps no reference to this dialog; only the two listeners below hold it.
        ProgressDialog progressDialog
                = new ProgressDialog(MRewardsActivity.this);

        progressDialog.setMessage("Loading...");
        progressDialog.show();

        // Make a request to fetch data
        MilestoneRewardsRequest milestoneRewardsRequest = new MilestoneRewardsRequest(
                MRewardsActivity.this,
                getString(R.string.mrewards_entries),
                new MilestoneRewardsSuccessListener(MRewardsActivity.this, progressDialog),
                new MilestoneRewardsErrorListener(MRewardsActivity.this, progressDialog)
        );

        // A new request queue is created on each onCreate call instead of the shared queue in
        // AppController.
        Volley.newRequestQueue(MRewardsActivity.this).add(milestoneRewardsRequest);
    }

    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
        getMenuInflater().inflate(R.menu.common, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item){
        // After finish the call still reaches the superclass, whose result is returned for every
        // item.
        switch (item.getItemId()) {
            case R.id.action_back:
                finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
