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

    public final ReportSender executor;
    public final ReportStore reportStore;
    public final ReconfigureJob.ReconfigureHandler actionHandler;
    public final VungleApiClient apiClient;
    public final ActionHandler configHandler;
    public final AdManager adManager;
    public final ConfigStore reportConfig;
    public final Logger logger;

    public JobCreatorImpl(final ReportSender executor, final ReportStore reportStore,
                          final VungleApiClient apiClient,
                          final ActionHandler configHandler, final ReconfigureJob.ReconfigureHandler actionHandler,
                          final AdManager adManager, final ConfigStore reportConfig,
                          final Logger logger) {
        this.executor = executor;
        this.reportStore = reportStore;
        this.actionHandler = actionHandler;
        this.apiClient = apiClient;
        this.configHandler = configHandler;
        this.adManager = adManager;
        this.reportConfig = reportConfig;
        this.logger = logger;
    }

    @Override
    public Job createJob(String tag) throws JobCreationException {
        // TextUtils.isEmpty is true for both null and the empty string, so the message covers
        // both.
        if (TextUtils.isEmpty(tag)) {
            throw new JobCreationException("Job tag is null");
        } else if (tag.startsWith(ReconfigureJob.TAG)) {
            return new ReconfigureJob(actionHandler);
        } else if (tag.startsWith(PlacementCloseJob.TAG)) {
            return new PlacementCloseJob(adManager, reportConfig);
        } else if (tag.startsWith(SendReportsJob.TAG)) {
            // The same ReportSender is handed to both SendReportsJob and AdLoadJob.
            return new SendReportsJob(executor, apiClient);
        } else if (tag.startsWith(AdLoadJob.TAG)) {
            return new AdLoadJob(reportStore, executor, adManager);
        } else if (tag.startsWith(ActionJob.TAG)) {
            return new ActionJob(configHandler);
        } else if (tag.startsWith(LogJob.TAG)) {
            return new LogJob(logger);
        }
        // Reached only when no prefix matched. The tag is included in the message.
        throw new JobCreationException("Unknown Job Type " + tag);
    }
}
