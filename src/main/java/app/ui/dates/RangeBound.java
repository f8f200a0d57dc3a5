/*
 * A two-value enum, FROM then TO, with no fields. getEntries exposes both values in that order as
 * a Kotlin EnumEntries list.
 */
package app.ui.dates;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RangeBound {
    FROM,
    TO;

    public static kotlin.enums.EnumEntries<app.ui.dates.RangeBound> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    private static final EnumEntries<RangeBound> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
