/*
 * Maps a job tag to a new Job instance and hands it whichever stored dependencies that job type
 * needs; the constructor only stores its arguments. Tags are matched by prefix, so per-placement
 * tags such as PlacementCloseJob.TAG followed by a space and an id still resolve.
 */
package app.job;

import android.text.TextUtils;

import app.ads.sdk.AdManager;
import app.ads.sdk.ConfigStore;
import app.ads.sdk.actions.ActionHandler;
import app.ads.sdk.logging.Logger;
import app.ads.sdk.persistence.ReportSender;
import app.ads.sdk.persistence.ReportStore;

import com.vungle.warren.VungleApiClient;

public class JobCreatorImpl implements JobCreator {

    public final ReportSender reportSender;
    public final ReportStore reportStore;
    public final ReconfigureJob.ReconfigureHandler reconfigureHandler;
    public final VungleApiClient apiClient;
    public final ActionHandler actionHandler;
    public final AdManager adManager;
    public final ConfigStore configStore;
    public final Logger logger;

    public JobCreatorImpl(final ReportSender reportSender, final ReportStore reportStore,
                          final VungleApiClient apiClient,
                          final ActionHandler actionHandler, final ReconfigureJob.ReconfigureHandler reconfigureHandler,
                          final AdManager adManager, final ConfigStore configStore,
                          final Logger logger) {
        this.reportSender = reportSender;
        this.reportStore = reportStore;
        this.reconfigureHandler = reconfigureHandler;
        this.apiClient = apiClient;
        this.actionHandler = actionHandler;
        this.adManager = adManager;
        this.configStore = configStore;
        this.logger = logger;
    }

    @Override
    public Job createJob(String tag) throws JobCreationException {
        // isEmpty covers both null and "", and both get the same message.
        if (TextUtils.isEmpty(tag)) {
            throw new JobCreationException("Job tag is null");
        } else if (tag.startsWith(ReconfigureJob.TAG)) {
            return new ReconfigureJob(reconfigureHandler);
        } else if (tag.startsWith(PlacementCloseJob.TAG)) {
            return new PlacementCloseJob(adManager, configStore);
        } else if (tag.startsWith(SendReportsJob.TAG)) {
            return new SendReportsJob(reportSender, apiClient);
        } else if (tag.startsWith(AdLoadJob.TAG)) {
            return new AdLoadJob(reportStore, reportSender, adManager);
        } else if (tag.startsWith(ActionJob.TAG)) {
            return new ActionJob(actionHandler);
        } else if (tag.startsWith(LogJob.TAG)) {
            return new LogJob(logger);
        }
        // Only non-empty tags that match none of the prefixes reach this line.
        throw new JobCreationException("Unknown Job Type " + tag);
    }
}
