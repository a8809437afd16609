/*
 * Immutable value object for the outcome of one inflation: the created view together with the
 * name, context and attributes it came from. hashCode and equals cover all four fields with
 * null-tolerant comparison.
 */
package viewpump.inflate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class InflateResult {

  public final View view;
  public final String name;
  public final Context context;
  public final AttributeSet attrs;

  public InflateResult(final View view, final String name, final Context context, final AttributeSet attrs) {
    this.view = view;
    this.name = name;
    this.context = context;
    this.attrs = attrs;
  }

  @Override
  public final int hashCode() {
    // A null view adds 0, so a result without a view still hashes and compares without throwing.
    int result = view != null ? view.hashCode() : 0;
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
    result = 31 * result + (attrs != null ? attrs.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "InflateResult(view=" + this.view + ", name=" + this.name + ", context=" + this.context +
                                  ", attrs=" + this.attrs + ")";
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) return true;
    if (!(other instanceof InflateResult)) return false;

    final InflateResult that = (InflateResult) other;
    if (!Intrinsics.areEqual(this.view, that.view)) return false;
    if (!Intrinsics.areEqual(this.name, that.name)) return false;
    if (!Intrinsics.areEqual(this.context, that.context)) return false;
    return Intrinsics.areEqual(this.attrs, that.attrs);
  }
}
