/*
 * Schedules and runs a recurring per-placement job: runJob reads the placement id from the Bundle,
 * removes that placement's pending ad from AdManager and delivers it.
 */
package app.job;

import android.os.Bundle;

import app.ads.sdk.AdManager;
import app.ads.sdk.ConfigStore;

import java.util.Collection;

/**
 * This is a Job that delivers the pending ad of a known placement
 */
public class PlacementCloseJob implements Job {

    public static final String TAG = "c.q.a.d1.c";
    public final AdManager manager;
    public final ConfigStore placements;

    public PlacementCloseJob(AdManager manager, ConfigStore placements) {
        this.manager = manager;
        this.placements = placements;
    }

    public static JobInfo createPlacementJobInfo(String id) {

        Bundle extras = new Bundle();
        extras.putString("placement", id);

        // The id suffix gives each placement its own tag while JobCreatorImpl's prefix match still
        // finds this class.
        JobInfo jobInfo = new JobInfo(TAG + " " + id);
        jobInfo.recurring = true;
        jobInfo.extras = extras;
        jobInfo.backoffPolicy = 4;

        return jobInfo;
    }

    @Override
    public int runJob(Bundle bundle, JobCallback callback) {
        String id = bundle.getString("placement", null);
        Collection<String> ids = placements.getPlacementIds();

        // Returns 1 when the id is absent or is not among the configured placements.
        if (id == null || !ids.contains(id)) {
            return 1;
        }

        // Because the ad is removed, a later run for this id finds nothing and just returns 0.
        final AdManager.PendingAd pendingAd = manager.pending.remove(id);
        if (pendingAd != null) {
            manager.deliverAd(pendingAd.buildAd(0L));
        }
        return 0;
    }
}
