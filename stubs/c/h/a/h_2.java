package c.h.a;

import android.content.Context;

/**
 * Stand-in for the consent manager's consent information (generated name h_2): d(context) gives
 * it, h(appKey, listener) asks for an update and answers on the main thread, c_4 is the
 * should-show-the-form value the answer leaves.
 * The answer comes from the setting mode (system property consent.mode):
 * "known" (default): consent known, personalized, no form to show (c_4 FALSE);
 * "unknown": status unknown, no form (c_4 FALSE);
 * "form": the form must be shown (c_4 TRUE, status unknown); the form (d_2) then loads, shows, and
 * the person's answer (d_2.simulateAnswer) is delivered to the same listener as a new update;
 * "form-error": as "form", but the form fails to load (its listener's a(error));
 * "fail": the update itself fails (listener's b(error)).
 */
public class h_2 {
    public static String mode = System.getProperty("consent.mode", "known");

    static h_2 current;

    public a_2.c_2 c_4 = a_2.c_2.UNKNOWN;
    private f_2 listener;

    public static h_2 d(Context context) {
        current = new h_2();
        return current;
    }

    public void h(String appKey, f_2 updateListener) {
        listener = updateListener;
        d_2.c(() -> {
            if (mode.equals("fail")) {
                listener.b(new c.h.a.n.a_2("Consent information update failed", null));
            } else if (mode.startsWith("form")) {
                answer(a_2.c_2.TRUE, a_2.d_2.UNKNOWN);
            } else {
                answer(a_2.c_2.FALSE, mode.equals("unknown") ? a_2.d_2.UNKNOWN : a_2.d_2.PERSONALIZED);
            }
        });
    }

    void answer(a_2.c_2 shouldShow, a_2.d_2 status) {
        c_4 = shouldShow;
        listener.a(new a_2(status));
    }
}
