/*
 * Two int constants set in a static initializer; AnchorOverlayView reads secondValue as its alpha
 * resource.
 */
package app.overlay;

/**
 * Integer resource ids.
 */
public abstract class IntegerIds {
    public static final int firstValue;
    public static final int secondValue;

    static {
        firstValue = 2131427400;
        secondValue = 2131427401;
    }
}
