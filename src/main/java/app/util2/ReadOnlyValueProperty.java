/*
 * Marker interface that adds nothing to Kotlin's ReadOnlyProperty.
 */
package app.util2;

import kotlin.properties.ReadOnlyProperty;

public interface ReadOnlyValueProperty extends ReadOnlyProperty {
}
