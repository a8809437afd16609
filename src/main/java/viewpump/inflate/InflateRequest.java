/*
 * Immutable value object that describes one view inflation: the tag name, context, XML attributes,
 * parent view and a FallbackViewCreator. Interceptor.Chain hands it along through request and
 * proceed. equals and hashCode cover all five fields, so two requests match only when every field
 * matches, with null counting as equal to null.
 */
package viewpump.inflate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import io.github.inflationx.viewpump.FallbackViewCreator;

import kotlin.jvm.internal.Intrinsics;

public final class InflateRequest {

  public final String name;
  public final Context context;
  public final AttributeSet attrs;
  public final View parent;
  public final FallbackViewCreator fallbackViewCreator;

  public InflateRequest(
      final String name,
      final Context context,
      final AttributeSet attrs,
      final View parent,
      final FallbackViewCreator fallbackViewCreator) {
    this.name = name;
    this.context = context;
    this.attrs = attrs;
    this.parent = parent;
    this.fallbackViewCreator = fallbackViewCreator;
  }

  /**
   * defaults is a bit mask: bit 4 drops attrs and bit 8 drops parent.
   */
  public InflateRequest(
      final String name,
      final Context context,
      final AttributeSet attrs,
      final View parent,
      final FallbackViewCreator fallbackViewCreator,
      final int defaults) {
    // For example, defaults 12 (4 | 8) clears both attrs and parent, defaults 4 clears only attrs,
    // and 0 keeps both. Other bits are ignored.
    this(name, context, (defaults & 4) != 0 ? null : attrs, (defaults & 8) != 0 ? null : parent,
        fallbackViewCreator);
  }

  @Override
  public final String toString() {
    // Lists every field in declaration order, using each value's own toString; a null field prints
    // as null.
    return "InflateRequest(name=" + this.name +
        ", context=" + this.context +
        ", attrs=" + this.attrs +
        ", parent=" + this.parent +
        ", fallbackViewCreator=" + this.fallbackViewCreator +
        ")";
  }

  @Override
  public final int hashCode() {
    // A 31-multiplier fold over the fields in declaration order, where a null field adds 0. For
    // example, with only name set the result is name.hashCode() times 31 to the fourth power,
    // wrapped to int.
    int result = name != null ? name.hashCode() : 0;
    result = 31 * result + (context != null ? context.hashCode() : 0);
    result = 31 * result + (attrs != null ? attrs.hashCode() : 0);
    result = 31 * result + (parent != null ? parent.hashCode() : 0);
    result = 31 * result + (fallbackViewCreator != null ? fallbackViewCreator.hashCode() : 0);
    return result;
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) return true;
    if (!(other instanceof InflateRequest)) return false;

    final InflateRequest that = (InflateRequest) other;
    // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first value.
    if (!Intrinsics.areEqual(this.name, that.name)) return false;
    if (!Intrinsics.areEqual(this.context, that.context)) return false;
    if (!Intrinsics.areEqual(this.attrs, that.attrs)) return false;
    if (!Intrinsics.areEqual(this.parent, that.parent)) return false;
    return Intrinsics.areEqual(this.fallbackViewCreator, that.fallbackViewCreator);
  }
}
