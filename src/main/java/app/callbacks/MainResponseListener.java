package app.callbacks;

import com.garbetra.gamehub.activities.MainActivity;

public class MainResponseListener implements c.a.b.q.b_2 {

    /**
     * This class listen to the response of
     * StringRequest in MainActivity.
     */

    public final MainActivity activity;

    public MainResponseListener(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void a(Object response) {

        // Response string
        String msg = (String) response;
    }
}
