/*
 * Checks that a layout inflated through InflaterProvider over a ViewPumpContextWrapper comes out
 * with the app font that the Calligraphy interceptor applies.
 */
package viewpump.inflate;

import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.TextView;

import io.github.inflationx.calligraphy3.TypefaceUtils;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InflaterProviderTest {

    @Test
    public void inflatedTextViewCarriesTheAppFont() {
        // the application (AppController) set up ViewPump with the Calligraphy interceptor
        Context app = RuntimeEnvironment.getApplication();
        InflaterProvider provider = new InflaterProvider((ViewPumpContextWrapper) ViewPumpContextWrapper.wrap(app));
        // simple_list_item_1 is a single TextView, so the cast holds, and a null root returns that
        // view itself.
        TextView view = (TextView) provider.invoke().inflate(android.R.layout.simple_list_item_1, null);
        // TypefaceUtils.load caches typefaces by path, so the view must carry that same instance,
        // which assertSame can compare.
        assertSame(TypefaceUtils.load(app.getAssets(), "fonts/Roboto-Regular.ttf"), view.getTypeface());
    }
}
