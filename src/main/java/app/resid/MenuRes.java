/*
 * One int constant named value; callers get it inlined at compile time.
 */
package app.resid;

public abstract class MenuRes {
    public static final int value = 2131231580;
}
