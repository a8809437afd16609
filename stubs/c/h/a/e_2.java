package c.h.a;

/**
 * Stand-in for the consent manager's consent-form listener (generated name e_2): a(error) when
 * the form fails.
 */
public interface e_2 {
    void a(c.h.a.n.a_2 error);
}
