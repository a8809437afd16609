/*
 * A no-argument Kotlin function object that builds a ViewPumpInflaterFactory for one
 * ViewPumpContextWrapper whenever it is invoked.
 */
package viewpump.inflate;

import android.view.LayoutInflater;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import viewpump.inflate.internal.ViewPumpInflaterFactory;

public final class InflaterProvider
    extends Lambda<ViewPumpInflaterFactory>
    implements Function0<ViewPumpInflaterFactory>
{
    public final ViewPumpContextWrapper viewHostContext;

    @Override
    public final ViewPumpInflaterFactory invoke()
    {
        // reading the companion makes sure the factory class is initialised
        Object companion = ViewPumpInflaterFactory.Companion;
        // The inflater comes from the wrapper's base context rather than from the wrapper itself.
        LayoutInflater inflater = LayoutInflater.from(viewHostContext.getBaseContext());
        // Each invoke call builds a new factory; the false flag is passed as it stands.
        return new ViewPumpInflaterFactory(
                inflater,
                viewHostContext,
                false
        );
    }

    public InflaterProvider(ViewPumpContextWrapper host)
    {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
        viewHostContext = host;
    }
}
