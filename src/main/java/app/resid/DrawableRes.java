/*
 * Two compile-time int constants, primary and secondary, inlined into every caller.
 */
package app.resid;

public abstract class DrawableRes {
    public static final int primary = 2131165406;
    public static final int secondary = 2131166082;
}
