/*
 * Lists redeem entries in a vertical RecyclerView driven by WinnerAdapter over the redeemItems
 * list. onCreate requires a numeric "user_coin" extra, shows a loading dialog, and sends a
 * WithdrawalTypesRequest whose response and error listeners receive both this activity and that
 * dialog. Both exit paths hide an Appodeal ad before finishing.
 */
package com.garbetra.gamehub.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;

import app.callbacks.WithdrawalTypesResponseListener;
import app.callbacks.WithdrawalTypesErrorListener;
import app.callbacks.WithdrawalTypesRequest;
import app.callbacks.WithdrawalItem;
import app.callbacks.WinnerAdapter;

import com.appodeal.ads.Appodeal;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.utils.AppController;

import java.util.ArrayList;
import java.util.List;

public class Recycler extends AppCompatActivity {

    public int userCoin;
    public RecyclerView recyclerView;
    public List<WithdrawalItem> redeemItems;
    public RecyclerView.Adapter adapter;
    public LinearLayoutManager layoutManager;
    public String userId;
    public TextView totalEntriesView;
    public TextView headerTitleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);

        recyclerView = (RecyclerView) findViewById(R.id.main_list);
        headerTitleView = (TextView)findViewById(R.id.headerTitle);
        totalEntriesView = (TextView)findViewById(R.id.totalentries);
        headerTitleView.setText("Redeem List");
        redeemItems = new ArrayList<WithdrawalItem>();
        // The adapter is given redeemItems at creation, so entries added to that list by the
        // listeners are what the list displays.
        adapter = new WinnerAdapter(getApplicationContext(), redeemItems);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The list size depends on the response, so fixed size is turned off.
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        userId = ((AppController)getApplication()).userId;

        //get intent extras
        userCoin = Integer.parseInt(getIntent().getStringExtra("user_coin"));

        // The dialog is shown before the request and handed to both listeners, the response one
        // and the error one.
        final android.app.ProgressDialog loadingShow = new ProgressDialog(this);
        loadingShow.setMessage("Loading...");
        loadingShow.show();

        // send the redeem list request
        WithdrawalTypesRequest withdrawalTypesRequest = new WithdrawalTypesRequest(
                Recycler.this, getString(R.string.json_entries),
                new WithdrawalTypesResponseListener(
                        Recycler.this, loadingShow),
                new WithdrawalTypesErrorListener(Recycler.this, loadingShow));
        // A new RequestQueue is created for this request instead of using AppController's shared
        // queue.
        Volley.newRequestQueue(Recycler.this).add(withdrawalTypesRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.common, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The Appodeal ad is hidden and the screen finished. The method does not return true, so
        // super still receives the item afterwards.
        if (id == R.id.action_back) {
            Appodeal.hide(this, 8);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back follows the same path as the menu back item, hiding the Appodeal ad before
        // finishing.
        Appodeal.hide(this, 8);
        finish();
    }
}
