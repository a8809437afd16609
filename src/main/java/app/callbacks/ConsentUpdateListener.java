/*
 * Receives both outcomes of a status update on the splash screen and decides how startup goes on.
 * On success, if consentInformation.c_4 is TRUE, it makes sure activity.consentForm exists. It
 * then wraps the form in c_2 or b_2, depending on the form's d field, and hands it to the static
 * d_2.c. Otherwise it continues with or without consent based on consentStatus. On failure it
 * continues without consent.
 */
package app.callbacks;

import android.widget.Toast;

import com.garbetra.gamehub.activities.OneSplashActivity;
import com.garbetra.gamehub.utils.AppController;

public class ConsentUpdateListener implements c.h.a.f_2 {

        public final OneSplashActivity activity;

        /**
         * Its c_4 field picks the branch in a; this class only reads it.
         */
        public final c.h.a.h_2 consentInformation;

        public ConsentUpdateListener(OneSplashActivity activity, c.h.a.h_2 consentInfo) {
            this.activity = activity;
            consentInformation = consentInfo;
        }

        @Override
        public void a(c.h.a.a_2 consentStatus) {
            // User's consent status successfully updated.
            if (consentInformation.c_4 == c.h.a.a_2.c_2.TRUE) {
                // The form is built once and kept on the activity, with a ConsentErrorListener set
                // as builder.b, so later calls reuse the same form.
                if (activity.consentForm == null) {
                    if ((((AppController) activity.getApplication()).debugging != null) &&
                            (((AppController) activity.getApplication()).debugging.equals("1"))) {
                        Toast.makeText(activity, "Consent Form NULL", Toast.LENGTH_SHORT).show();
                    }

                    final c.h.a.d_2.d_3 builder = new c.h.a.d_2.d_3(activity);
                    builder.b = new ConsentErrorListener(activity);
                    final c.h.a.d_2 form = new c.h.a.d_2(builder, (byte) 0);
                    activity.consentForm = form;
                }
                // Only the value 3 of d takes the c_2 path; every other value takes the b_2 path.
                if (activity.consentForm.d == 3) {
                    if ((((AppController) activity.getApplication()).debugging != null) &&
                            (((AppController) activity.getApplication()).debugging.equals("1"))) {
                        Toast.makeText(activity, "Consent Form Loaded", Toast.LENGTH_SHORT).show();
                    }

                    c.h.a.d_2 consentForm = activity.consentForm;
                    if (consentForm == null) {
                        throw new NullPointerException();
                    }
                    c.h.a.d_2.c(new c.h.a.c_2(consentForm));
                }
                else {
                    if ((((AppController) activity.getApplication()).debugging != null) &&
                            (((AppController) activity.getApplication()).debugging.equals("1"))) {
                        Toast.makeText(activity, "Consent Form Should Loaded", Toast.LENGTH_SHORT).show();
                    }

                    c.h.a.d_2 consentForm = activity.consentForm;
                    if (consentForm == null) {
                        throw new NullPointerException();
                    }
                    c.h.a.d_2.c(new c.h.a.b_2(consentForm));
                }
            }
            else {
                // When c_4 is not TRUE, consentStatus.c() decides: UNKNOWN continues without
                // consent, and any other value continues with consent.
                if (consentStatus.c() == c.h.a.a_2.d_2.UNKNOWN) {
                    // Consent status is unknown.
                    OneSplashActivity.continueWithoutConsent(activity);
                }
                else {
                    // Only PERSONALIZED gives true; any other known status passes false.
                    boolean personalized =
                            consentStatus.c() == c.h.a.a_2.d_2.PERSONALIZED;
                    OneSplashActivity.continueWithConsent(activity, personalized);
                }
            }
        }

        @Override
        public void b(c.h.a.n.a_2 formError) {
            // User's consent status failed to update.
            if ((((AppController) activity.getApplication()).debugging != null) &&
                    (((AppController) activity.getApplication()).debugging.equals("1"))) {
                Toast.makeText(activity, "Failed to Update Consent", Toast.LENGTH_SHORT).show();
            }
            // A failed update does not stop startup: the splash screen continues without consent,
            // and the toast appears only in debugging mode.
            OneSplashActivity.continueWithoutConsent(activity);
        }
    }
