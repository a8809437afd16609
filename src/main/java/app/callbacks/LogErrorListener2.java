package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garbetra.gamehub.activities.ShowWebViewContentActivity;

public class LogErrorListener2 implements Response.ErrorListener {

    public final ShowWebViewContentActivity activity;

    public LogErrorListener2(ShowWebViewContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("Log", "Error: " + error.getMessage());
    }
}
