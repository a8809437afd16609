/*
 * Prints, without asserting, the class of a view inflated through InflaterProvider, the inflater's
 * class and whether the app font reached it.
 */
package viewpump.inflate;

import android.content.Context;
import android.widget.TextView;

import io.github.inflationx.calligraphy3.TypefaceUtils;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Example: a layout inflated through InflaterProvider gets the app's font from Calligraphy. */
@RunWith(RobolectricTestRunner.class)
public class InflationExample {

    @Test
    public void run() {
        Context app = RuntimeEnvironment.getApplication();
        InflaterProvider provider = new InflaterProvider((ViewPumpContextWrapper) ViewPumpContextWrapper.wrap(app));
        TextView view = (TextView) provider.invoke().inflate(android.R.layout.simple_list_item_1, null);
        // == works because TypefaceUtils.load returns the cached instance for the same path.
        boolean roboto = view.getTypeface() == TypefaceUtils.load(app.getAssets(), "fonts/Roboto-Regular.ttf");
        // invoke is called again only for the printed class name; each call's inflater is not
        // kept.
        System.out.println("inflated " + view.getClass().getName() + " through " + provider.invoke().getClass().getSimpleName()
                + "; typeface is fonts/Roboto-Regular.ttf: " + roboto);
    }
}
