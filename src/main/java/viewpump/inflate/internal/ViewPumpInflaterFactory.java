/*
 * Routes every view this inflater creates through ViewPump's interceptor chain. A non-cloned
 * instance installs a PumpFactory that wraps the original inflater's Factory2. Clones made by
 * cloneInContext skip that step. When no interceptor supplies a view, createView tries, in order:
 * the wrapped factory, a fully qualified class name, the android.widget and android.webkit
 * packages, and finally LayoutInflater's own onCreateView.
 */
package viewpump.inflate.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import io.github.inflationx.viewpump.InflateRequest;
import io.github.inflationx.viewpump.ViewPump;

import java.util.Arrays;
import java.util.List;

/**
 * The LayoutInflater of a ViewPump-wrapped context: each view it creates goes through the
 * interceptors of ViewPump.get(), which have it created by this inflater (after the factory the
 * original inflater had, if any).
 */
public final class ViewPumpInflaterFactory extends LayoutInflater {

    /**
     * A single static holder for the package list, read by every PumpFactory.
     */
    public static final Companion Companion = new Companion();

    /**
     * @param cloned true for a clone (cloneInContext), which keeps the factory of the inflater it
     *               was cloned from
     */
    public ViewPumpInflaterFactory(LayoutInflater original, Context newContext, boolean cloned) {
        super(original, newContext);
        if (!cloned) {
            // Clones skip this because LayoutInflater's copy constructor copies the original's
            // factories, which already include a PumpFactory.
            setFactory2(new PumpFactory(original.getFactory2()));
        }
    }

    @Override
    public LayoutInflater cloneInContext(Context newContext) {
        return new ViewPumpInflaterFactory(this, newContext, true);
    }

    public static final class Companion {
        /** Packages tried in turn for a view named without one, before android.view. */
        public final List<String> classPrefixList = Arrays.asList("android.widget.", "android.webkit.");

        private Companion() {
        }
    }

    private final class PumpFactory implements Factory2 {

        private final Factory2 previous;

        PumpFactory(Factory2 previous) {
            this.previous = previous;
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            // The interceptors get createView as their fallback; view() is the final result handed
            // back to LayoutInflater.
            return ViewPump.get().inflate(new InflateRequest(name, context, attrs, parent,
                    this::createView)).view();
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            // The older two-argument form delegates with a null parent.
            return onCreateView(null, name, context, attrs);
        }

        /** Creates the view when no interceptor did; null leaves it to LayoutInflater itself. */
        private View createView(View parent, String name, Context context, AttributeSet attrs) {
            // The factory the original inflater had gets the first try, so any view it substitutes
            // wins over plain class creation.
            View view = previous != null ? previous.onCreateView(parent, name, context, attrs) : null;
            if (view != null) {
                return view;
            }
            try {
                // A dot marks a full class name, such as
                // androidx.recyclerview.widget.RecyclerView, which is created with no prefix.
                if (name.indexOf('.') != -1) {
                    return ViewPumpInflaterFactory.this.createView(context, name, null, attrs);
                }
                // Example: TextView is found as android.widget.TextView on the first try; WebView
                // fails there and is found as android.webkit.WebView.
                for (String prefix : Companion.classPrefixList) {
                    try {
                        return ViewPumpInflaterFactory.this.createView(context, name, prefix, attrs);
                    } catch (ClassNotFoundException ignored) {
                        // try the next package
                    }
                }
                // Names neither package matched go to the base class, which looks them up in
                // android.view, as with View or SurfaceView.
                return ViewPumpInflaterFactory.this.onCreateView(context, parent, name, attrs);
            } catch (ClassNotFoundException e) {
                // A class missing here or in the last step yields null instead of an exception.
                return null;
            }
        }
    }
}
