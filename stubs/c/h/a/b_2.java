package c.h.a;

/**
 * Stand-in for the consent manager's load-the-form runnable (generated name b_2).
 */
public class b_2 implements Runnable {
    private final d_2 form;

    public b_2(d_2 form) {
        this.form = form;
    }

    @Override
    public void run() {
        form.load();
    }
}
