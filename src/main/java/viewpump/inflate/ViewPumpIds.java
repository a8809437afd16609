/*
 * Two fixed int ids; as compile-time constants, they are inlined wherever they are used.
 */
package viewpump.inflate;

public final class ViewPumpIds {
  public static final int viewpump_layout_res = 2131296950;

  public static final int viewpump_tag_id = 2131296951;
}
