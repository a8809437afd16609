/*
 * Two requests drive the screen. On create, a GET on upgradeUrl fetches the offers. Its listener
 * keeps the first offer's upgrade_tag, fills the offer text and enables the button. The button
 * sends a POST through UpgradeRequest with that tag and maps the plain-text answer to a message,
 * shown both in answerText and in a toast. userId is read from the application once, in onCreate.
 */
package com.garbetra.gamehub.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.ApiUrls;
import app.callbacks.AccountUpgradeErrorListener;
import app.callbacks.UpgradeErrorListener;
import app.callbacks.UpgradeRequest;

import com.garbetra.gamehub.R;
import com.garbetra.gamehub.utils.AppController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Offers the account upgrade the server has on offer (its title, tag and coin price); the button
 * asks the server to apply it to the user and the answer is shown.
 */
public class AccountUpgrade extends AppCompatActivity {

    public ProgressWheel progressWheel;
    public TextView offerText, answerText;
    public Button upgradeButton;
    /**
     * upgradeTag stays null until the offer arrives. The disabled button keeps a POST from going
     * out without it.
     */
    public String userId, upgradeTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_upgrade);

        setTitle(R.string.txt_account_upgrade);

        userId = ((AppController) getApplication()).userId;

        offerText = (TextView) findViewById(R.id.tv_upgrade_offer);
        answerText = (TextView) findViewById(R.id.tv_upgrade_answer);
        progressWheel = (ProgressWheel) findViewById(R.id.upgrade_progress_wheel);

        upgradeButton = (Button) findViewById(R.id.btn_upgrade);
        // Enabled once an offer has arrived.
        upgradeButton.setEnabled(false);
        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The wheel shows on tap and is hidden in the success listener. The error path is
                // left to UpgradeErrorListener.
                progressWheel.setVisibility(View.VISIBLE);
                UpgradeRequest request = new UpgradeRequest(AccountUpgrade.this, Request.Method.POST,
                        ApiUrls.upgradeUrl + "?api_key=" + "YOUR_API_KEY", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressWheel.setVisibility(View.GONE);
                        // Exact string match with no trim. Any other text, even one with extra
                        // whitespace, falls to the last branch and is shown raw after "Error: ".
                        if (response.equals("Success")) {
                            answerText.setText(R.string.txt_upgrade_success);
                            // Success and AlreadyUpgraded both disable the button, so there is
                            // nothing left to resend. NotEnoughCoin leaves it enabled for another
                            // try.
                            upgradeButton.setEnabled(false);
                        } else if (response.equals("NotEnoughCoin")) {
                            answerText.setText(R.string.txt_upgrade_not_enough_coin);
                        } else if (response.equals("AlreadyUpgraded")) {
                            answerText.setText(R.string.txt_upgrade_already);
                            upgradeButton.setEnabled(false);
                        } else {
                            answerText.setText("Error: " + response);
                        }
                        // The toast repeats whichever message the branch above just set.
                        Toast.makeText(AccountUpgrade.this, answerText.getText(), Toast.LENGTH_LONG).show();
                    }
                }, new UpgradeErrorListener(AccountUpgrade.this), upgradeTag);
                // Volley's DefaultRetryPolicy: a 30 s first timeout and up to 2 retries. With
                // multiplier 1 each timeout doubles, giving 30 s, then 60 s, then 120 s.
                request.setRetryPolicy(new DefaultRetryPolicy(30000, 2, 1f));
                AppController.getInstance().addToRequestQueue(request);
            }
        });

        // Without upgrade_tag the server answers the upgrades on offer; the first is offered.
        JsonArrayRequest offerRequest = new JsonArrayRequest(Request.Method.GET,
                ApiUrls.upgradeUrl + "?api_key=" + "YOUR_API_KEY", null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    // On an empty array, getJSONObject(0) throws. The catch leaves upgradeTag null
                    // and the button disabled.
                    JSONObject offer = response.getJSONObject(0);
                    upgradeTag = offer.getString("upgrade_tag");
                    // Both format arguments are passed as strings, the coin price included, in the
                    // order role title then price.
                    offerText.setText(getString(R.string.txt_upgrade_offer, offer.getString("user_role_title"),
                            offer.getString("upgrade_coin_req")));
                    upgradeButton.setEnabled(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new AccountUpgradeErrorListener(this));
        // Up to three attempts, timing out after 25 s, then 50 s, then 100 s.
        offerRequest.setRetryPolicy(new DefaultRetryPolicy(25000, 2, 1.0f));
        AppController.getInstance().addToRequestQueue(offerRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.common, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only action_back is handled here; other items go to the default handling.
        if (item.getItemId() == R.id.action_back) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
