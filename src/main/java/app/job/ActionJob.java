/*
 * Runs one-off actions through ActionHandler. createActionJobInfo packs an action code, a JSON
 * body and a URL array into a non-recurring JobInfo, and runJob reads the same Bundle keys back.
 * Code 0 parses the body with Gson and hands the object to handleAction. Code 1 passes the URLs to
 * filterUrls and keeps what remains in the Bundle.
 */
package app.job;

import android.os.Bundle;

import app.ads.sdk.actions.ActionHandler;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ActionJob implements Job {

    public static final String TAG = "a";

    public final ActionHandler handler;

    public ActionJob(ActionHandler handler) {
        this.handler = handler;
    }

    public static JobInfo createActionJobInfo(int action, String body, String[] urls) {
        Bundle extras = new Bundle();
        extras.putInt("action_extra", action);
        extras.putString("extra_body", body);
        extras.putStringArray("extra_urls", urls);

        JobInfo jobInfo = new JobInfo(TAG);
        jobInfo.recurring = false;
        jobInfo.extras = extras;
        jobInfo.intervalMs = 2000L;
        jobInfo.networkType = 1;
        jobInfo.flags = 1;
        jobInfo.backoffPolicy = 5;
        return jobInfo;
    }

    @Override
    public int runJob(Bundle bundle, JobCallback callback) {
        // A missing action reads as -1 and, like any code other than 0 or 1, falls through to
        // return 0.
        int action = bundle.getInt("action_extra", -1);
        if (action == 0) {
            String body = bundle.getString("extra_body");
            JsonObject asJson = new Gson().fromJson(body, JsonElement.class).getAsJsonObject();

            handler.handleAction(asJson);
        } else if (action == 1) {
            String[] urls = bundle.getStringArray("extra_urls");

            if (urls != null) {
                String[] filteredUrls = handler.filterUrls(urls);
                // Example: urls {a, b, c} filtered to {b} store {b} and return 2; an empty result
                // returns 0.
                if (filteredUrls.length != 0) {
                    // keep only the remaining urls for the next run
                    bundle.putStringArray("extra_urls", filteredUrls);
                    return 2;
                }
            }
        }
        return 0;
    }
}
