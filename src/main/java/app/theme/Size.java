/*
 * Three sizes, Small, Medium and Big; getEntries returns an EnumEntries list built once from
 * values() in declaration order.
 */
package app.theme;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Size {
    Small,
    Medium,
    Big;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<Size> getEntries() {
        return $ENTRIES;
    }
}
