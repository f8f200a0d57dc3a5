/*
 * One int constant, set in a static initializer rather than inline.
 */
package app.overlay;

/**
 * String resource id.
 */
public abstract class StringIds {
    public static final int value;

    static {
        value = 2132018391;
    }
}
