/*
 * Four int compile-time constants; code using them keeps copies, so changes need recompiling.
 */
package res.ids;

public abstract class ColorIds {
  public static final int colorPrimary = 2131558437;
  public static final int colorAccent = 2131558438;
  public static final int colorText = 2131558439;
  public static final int colorBackground = 2131558440;
}
