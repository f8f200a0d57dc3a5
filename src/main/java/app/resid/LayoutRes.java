/*
 * Single compile-time int constant, value, inlined wherever it is read.
 */
package app.resid;

public abstract class LayoutRes {
    public static final int value = 2130903043;
}
