package c.h.a;

/**
 * Stand-in for the consent manager's consent (generated name a_2, kept as the callers use it):
 * its status c(), with the enums c_2 (should the consent form be shown) and d_2 (the status).
 */
public class a_2 {
    private final d_2 status;

    public a_2(d_2 status) {
        this.status = status;
    }

    public d_2 c() {
        return status;
    }

    /** Should the consent form be shown. */
    public enum c_2 {
        UNKNOWN, TRUE, FALSE
    }

    /** The consent status. */
    public enum d_2 {
        UNKNOWN, NON_PERSONALIZED, PERSONALIZED
    }
}
