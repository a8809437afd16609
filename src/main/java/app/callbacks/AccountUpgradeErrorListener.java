/*
 * Volley error callback for the AccountUpgrade activity. On any failed request it only writes the
 * error's string form to the info log, and leaves the activity and its views unchanged.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garbetra.gamehub.activities.AccountUpgrade;

public class AccountUpgradeErrorListener implements Response.ErrorListener {

    /**
     * This class listen and handle errors that exists
     * During send request and get response from server
     * For AccountUpgrade Activity.
     */

    public final AccountUpgrade activity;

    public AccountUpgradeErrorListener(AccountUpgrade activity) {

        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        Log.i("ExampleStudio Volley Error: ", error + "");
    }
}
