/*
 * A plain row holder for the report table; status starts at 1 for a new report, and id stays 0
 * until ReportStore.save stores the row.
 */
package app.ads.sdk.model;

/**
 * One row of the "report" table: the URL to call and its state (1 new, 2 taken for sending, 3 failed).
 */
public class Report {

    public long id;
    public String url;
    public int status = 1;

    public Report(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
