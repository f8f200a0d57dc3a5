/*
 * Two int compile-time constants; users keep copies, so changes need recompiling.
 */
package res.ids;

public abstract class DrawableIds {
  public static final int iconPrimary = 2131165266;
  public static final int iconSecondary = 2131165267;
}
