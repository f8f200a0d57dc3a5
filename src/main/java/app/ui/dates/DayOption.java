/*
 * An enum of three day choices, each carrying the string resource id used as its label. getEntries
 * exposes them as a Kotlin EnumEntries list in declaration order.
 */
package app.ui.dates;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import net.obvolia.android.R;

import org.jetbrains.annotations.NotNull;

public enum DayOption {
    TODAY(R.string.dialog_current_week_schedule_today),
    TOMORROW(R.string.dialog_current_week_schedule_tomorrow),
    NEXT_MONDAY(R.string.dates_changer_next_monday);

    private final int resId;

    public static kotlin.enums.EnumEntries<app.ui.dates.DayOption> getEntries() {
        return $ENTRIES;
    }

    private DayOption(int resId) {
        this.resId = resId;
    }

    public final int getResId() {
        return this.resId;
    }


    /**
     * Built once at class load from values(). The order is TODAY, TOMORROW, NEXT_MONDAY, so each
     * list index equals the ordinal.
     */
    @NotNull
    private static final EnumEntries<DayOption> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
