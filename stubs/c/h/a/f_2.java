package c.h.a;

/**
 * Stand-in for the consent manager's consent-information update listener (generated name f_2):
 * a(consent) when the update succeeded, b(error) when it failed.
 */
public interface f_2 {
    void a(a_2 consent);

    void b(c.h.a.n.a_2 error);
}
