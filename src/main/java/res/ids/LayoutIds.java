/*
 * One int compile-time constant; users keep a copy, so changes need recompiling.
 */
package res.ids;

public abstract class LayoutIds {
  public static final int mainLayout = 2131099704;
}
