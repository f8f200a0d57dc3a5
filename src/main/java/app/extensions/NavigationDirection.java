/*
 * Two-value direction enum, PREVIOUS and NEXT. It builds a Kotlin EnumEntries list from values()
 * once in a static field, and getEntries returns that shared list.
 */
package app.extensions;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NavigationDirection {
    PREVIOUS,
    NEXT;

    private static final EnumEntries<NavigationDirection>
    $ENTRIES
    = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<NavigationDirection> getEntries() {
        return $ENTRIES;
    }
}
