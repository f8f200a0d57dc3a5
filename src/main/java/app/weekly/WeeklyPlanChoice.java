/*
 * Enumerates five planning choices, each holding the string resource id of its label, with a
 * cached read-only list of all entries.
 */
package app.weekly;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import net.obvolia.android.R;

import org.jetbrains.annotations.NotNull;

public enum WeeklyPlanChoice {
    THIS_WEEK(R.string.dialog_add_to_weekly_plan),
    NEXT_WEEK(R.string.dialog_add_to_next_week_plan),
    ACCEPT(R.string.accept),
    CHANGE_DUE_DATE(R.string.dialog_date_picker_change_due_date),
    UNSCHEDULED(R.string.dialog_date_picker_no_due_date_unscheduled);

    @NotNull
    private static final EnumEntries<WeeklyPlanChoice> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int resId;

    WeeklyPlanChoice(int resId) {
        this.resId = resId;
    }

    @NotNull
    public static EnumEntries<WeeklyPlanChoice> getEntries() {
        return $ENTRIES;
    }

    public final int getResId() {
        return this.resId;
    }
}
