/*
 * Returns the bundled Kotlin runtime's version string, or null when the Kotlin classes cannot be
 * loaded.
 */
package app.component2;

import kotlin.KotlinVersion;

public abstract class KotlinVersionProvider {
    public static String getKotlinVersion() {
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
