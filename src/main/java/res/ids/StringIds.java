/*
 * One int compile-time constant; users keep a copy, so changes need recompiling.
 */
package res.ids;

public abstract class StringIds {
  public static final int appName = 2131886081;
}
