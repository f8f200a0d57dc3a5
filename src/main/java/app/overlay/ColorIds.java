/*
 * Holds three int constants set in a static initializer, so they are not compile-time constants
 * and are not inlined into code that reads them.
 */
package app.overlay;

/**
 * Color resource ids.
 */
public abstract class ColorIds {
    public static final int firstColor;
    public static final int secondColor;
    public static final int thirdColor;

    static {
        firstColor = 2131100563;
        secondColor = 2131100564;
        thirdColor = 2131100565;
    }
}
