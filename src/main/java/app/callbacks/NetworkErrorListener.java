package app.callbacks;

import android.content.DialogInterface;
import android.util.Log;

import com.garbetra.gamehub.R;
import com.garbetra.gamehub.activities.OneContentLinkActivity;

/**
 * Shows a retry dialog for this screen on a network failure.
 */
public class NetworkErrorListener implements c.a.b.q.a_2 {

    public final OneContentLinkActivity activity;

    public NetworkErrorListener(OneContentLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.b.u volleyError) {
        Log.i("Acme Volley Error: ", "" + volleyError);

        b.b.k.f_2.a_2 dialog = new b.b.k.f_2.a_2(activity);
        dialog.a.f = activity.getResources().getString(R.string.txt_whoops);
        dialog.a.h = activity.getResources().getString(R.string.txt_no_network_connection_found);
        dialog.a.m = false;

        dialog.f(activity.getResources().getString(R.string.txt_try_again), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Restarts the screen with its original intent so every request is sent again.
                activity.finish();
                activity.startActivity(activity.getIntent());
            }
        });

        dialog.d(activity.getResources().getString(R.string.txt_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Cancel closes the dialog and leaves the screen.
                dialog.cancel();
                activity.finish();
            }
        });

        dialog.a().show();
    }
}
