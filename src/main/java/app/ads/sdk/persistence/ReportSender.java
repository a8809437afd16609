/*
 * Owns the report database through the nested Database helper. Its static load, loadAll and delete
 * helpers read or remove rows of the report table, and cursorToList turns each row into a Report.
 * enqueue runs a Callable such as UpdateReportCallable on backgroundExecutor and blocks until it
 * ends, so storage failures come back to the caller as DbException. ReportStore and
 * UpdateReportCallable reach the same SQLiteOpenHelper through the public database field, so all
 * of them work on one open database.
 */
package app.ads.sdk.persistence;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.ads.sdk.model.Report;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * The report repository: the SQLite "report" table, the executor its work is queued on and the
 * executor results are handed back on.
 */
public class ReportSender {

    public final Database database;
    public final ExecutorService backgroundExecutor;
    public final Executor callbackExecutor;

    public ReportSender(Context context, ExecutorService backgroundExecutor, Executor callbackExecutor) {
        this.database = new Database(context);
        this.backgroundExecutor = backgroundExecutor;
        this.callbackExecutor = callbackExecutor;
    }

    /**
     * Runs the task on the background executor after the tasks queued before it and waits for it,
     * so a storage failure reaches the caller.
     */
    public <T> T enqueue(Callable<T> task) throws DbException {
        try {
            // submit followed by get makes the call synchronous: the calling thread waits for the
            // task's result.
            return backgroundExecutor.submit(task).get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new DbException(e);
        } catch (ExecutionException e) {
            // A DbException thrown inside the task is rethrown as itself rather than wrapped
            // twice; any other failure is wrapped with the task's exception as its cause.
            if (e.getCause() instanceof DbException) {
                throw (DbException) e.getCause();
            }
            throw new DbException(e.getCause());
        }
    }

    /** Reads every row of the cursor as a report, then closes it. */
    public <T> List<T> cursorToList(Class<T> type, Cursor cursor) {
        // Every row becomes a Report, whatever type is asked for, and type.cast throws
        // ClassCastException unless Report fits that type.
        List<T> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                // Columns are looked up by name, so the query must return url, id and status. A
                // missing column makes getColumnIndexOrThrow throw IllegalArgumentException, and
                // the finally block still closes the cursor.
                Report report = new Report(cursor.getString(cursor.getColumnIndexOrThrow("url")));
                report.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                report.status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                list.add(type.cast(report));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** The report with the id key, or null when there is none or the table can't be read. */
    public static <T> T load(ReportSender store, String key, Class<T> type) {
        try {
            // The key is bound as a selection argument, not spliced into the SQL text. An id with
            // no row gives an empty list and so null.
            List<T> list = store.cursorToList(type, store.database.getDatabase().query("report",
                    null, "id = ?", new String[]{key}, null, null, null));
            return list.isEmpty() ? null : list.get(0);
        } catch (DbException | SQLException e) {
            return null;
        }
    }

    public static <T> List<T> loadAll(ReportSender store, Class<T> type) throws DbException {
        try {
            return store.cursorToList(type, store.database.getDatabase().query("report",
                    null, null, null, null, null, null));
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /** Removes the report's row. */
    public static void delete(ReportSender store, Object report) throws DbException {
        try {
            // The argument is cast to Report, so any other object throws ClassCastException. An id
            // with no row deletes nothing and does not throw.
            store.database.getDatabase().delete("report", "id = ?",
                    new String[]{String.valueOf(((Report) report).id)});
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public interface ResultCallback {
        void onResult(Object result);
    }

    /** A storage failure: the database could not be opened, read or written. */
    public static class DbException extends Exception {
        public DbException(Throwable cause) {
            super(cause);
        }
    }

    /** The database file "reports.db" holding the report table. */
    public static class Database extends SQLiteOpenHelper {

        public Database(Context context) {
            super(context, "reports.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // onCreate runs only when the database file is first created, so this table is made
            // once per new file.
            db.execSQL("CREATE TABLE report (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, status INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        public SQLiteDatabase getDatabase() throws DbException {
            try {
                // getWritableDatabase opens the file, creating it and running onCreate on first
                // use. SQLiteOpenHelper keeps the opened database, so later calls return the same
                // one.
                return getWritableDatabase();
            } catch (SQLException e) {
                throw new DbException(e);
            }
        }
    }
}
