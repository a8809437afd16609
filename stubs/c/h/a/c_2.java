package c.h.a;

/**
 * Stand-in for the consent manager's show-the-form runnable (generated name c_2).
 */
public class c_2 implements Runnable {
    private final d_2 form;

    public c_2(d_2 form) {
        this.form = form;
    }

    @Override
    public void run() {
        form.show();
    }
}
