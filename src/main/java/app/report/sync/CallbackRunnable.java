/*
 * Loads one stored object by key and type on the thread running it, then posts the result to the
 * store's callbackExecutor so that onResult runs there rather than on the loading thread.
 */
package app.report.sync;

import app.ads.sdk.persistence.ReportSender;

public class CallbackRunnable implements Runnable {

        public final ReportSender store;
        public final String key;
        public final Class type;
        public final ReportSender.ResultCallback callback;

        public CallbackRunnable(ReportSender store,
                                String key, Class type, ReportSender.ResultCallback callback) {
            this.store = store;
            this.key = key;
            this.type = type;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Held in a final local so that the posted Runnable can capture it.
            final Object object = ReportSender.load(store, key, type);

            store.callbackExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(object);
                }
            });
        }
    }
