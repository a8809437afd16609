package c.h.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the consent manager's consent form (generated name d_2), built from its builder
 * d_3 (context a, listener b). d is its state: 0 new, 3 loaded, 4 shown, 5 closed.
 * c(runnable) runs the form's load (b_2) or show (c_2) runnable on the main thread. A loaded form
 * delivers the update again to the consent information's listener, which then shows it; the
 * person's answer is given with simulateAnswer(personalized), which closes the form and delivers
 * the now known consent to that listener. With h_2.mode "form-error" loading fails and the
 * builder's listener gets a(error).
 */
public class d_2 {
    public final d_3 a;
    public int d;

    public d_2(d_3 builder, byte unused) {
        a = builder;
    }

    public static void c(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    void load() {
        if (h_2.mode.equals("form-error")) {
            a.b.a(new c.h.a.n.a_2("Consent form failed to load", new IllegalStateException("no form")));
        } else {
            d = 3;
            h_2.current.answer(a_2.c_2.TRUE, a_2.d_2.UNKNOWN);
        }
    }

    void show() {
        d = 4;
    }

    /** The person answers the shown form: personalized ads or not. */
    public void simulateAnswer(boolean personalized) {
        if (d == 4) {
            d = 5;
            h_2.current.answer(a_2.c_2.FALSE,
                    personalized ? a_2.d_2.PERSONALIZED : a_2.d_2.NON_PERSONALIZED);
        }
    }

    /** Stand-in for the consent form's builder (generated name d_2.d_3). */
    public static class d_3 {
        public final Context a;
        public e_2 b;

        public d_3(Context context) {
            a = context;
        }
    }
}
