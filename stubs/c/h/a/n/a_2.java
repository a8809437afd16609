package c.h.a.n;

/**
 * Stand-in for the consent manager's error (generated name c.h.a.n.a_2): its reason a and its
 * cause b (may be null).
 */
public class a_2 {
    public final String a;
    public final Exception b;

    public a_2(String reason, Exception cause) {
        a = reason;
        b = cause;
    }
}
