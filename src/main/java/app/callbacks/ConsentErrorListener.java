/*
 * Handles a failure reported through the c.h.a.e_2 callback on the splash screen. When the
 * application's debugging value is exactly "1", it shows a short toast built from formError.a and,
 * if present, the cause in formError.b. In every case it then lets OneSplashActivity continue
 * without consent.
 */
package app.callbacks;

import android.widget.Toast;

import com.garbetra.gamehub.activities.OneSplashActivity;
import com.garbetra.gamehub.utils.AppController;

import java.util.Locale;

public class ConsentErrorListener implements c.h.a.e_2 {

        public final OneSplashActivity activity;

        public ConsentErrorListener(OneSplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void a(c.h.a.n.a_2 formError) {
            // Consent gathering failed.
            if ((((AppController) activity.getApplication()).debugging != null) &&
                    (((AppController) activity.getApplication()).debugging.equals("1"))) {
                // With no cause the text is "Consent Manager" followed by formError.a; with a
                // cause, " - " and the cause are appended.
                Exception cause = formError.b;
                Toast.makeText(activity, "Consent form error: " + (cause == null
                                ? String.format("%s %s", "Consent Manager", formError.a)
                                : String.format(Locale.ENGLISH, "%s %s - %s", "Consent Manager", formError.a, cause)),
                        Toast.LENGTH_SHORT).show();
            }
            OneSplashActivity.continueWithoutConsent(activity);
        }
    }
