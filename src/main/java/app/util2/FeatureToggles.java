/*
 * Singleton whose isEnabled reads a static flag that is set true at class load; nothing in this
 * class changes it.
 */
package app.util2;

public final class FeatureToggles {
    public static final FeatureToggles INSTANCE = new FeatureToggles();

    private static boolean enabled;

    private FeatureToggles() {}

    public final boolean isEnabled() {
        return enabled;
    }

    static {
        enabled = true;
    }

}
