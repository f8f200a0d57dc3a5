/*
 * One int compile-time constant; users keep a copy, so changes need recompiling.
 */
package res.ids;

public abstract class StyleIds {
  public static final int defaultTheme = 2131951764;
}
