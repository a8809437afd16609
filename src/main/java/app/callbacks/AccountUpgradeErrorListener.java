package app.callbacks;

import android.util.Log;

import com.garbetra.gamehub.activities.AccountUpgrade;

public class AccountUpgradeErrorListener implements c.a.b.q.a_2 {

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
    public void a(c.a.b.u error) {

        Log.i("ExampleStudio Volley Error: ", error + "");
    }
}
