/*
 * Four int compile-time constants; users keep copies, so changes need recompiling.
 */
package res.ids;

public abstract class IconIds {
  public static final int iconAdd = 2131230848;
  public static final int iconEdit = 2131230849;
  public static final int iconDelete = 2131230851;
  public static final int iconShare = 2131230852;
}
