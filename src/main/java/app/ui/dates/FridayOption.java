/*
 * An enum of two Friday choices, each holding the string resource id used as its label. getEntries
 * returns them as a Kotlin EnumEntries list.
 */
package app.ui.dates;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import net.obvolia.android.R;

import org.jetbrains.annotations.NotNull;

public enum FridayOption {
    THIS_FRIDAY(R.string.dates_changer_this_friday),
    NEXT_FRIDAY(R.string.dates_changer_next_friday);

    private final int resId;

    public static kotlin.enums.EnumEntries<app.ui.dates.FridayOption> getEntries() {
        return $ENTRIES;
    }

    private FridayOption(int resId) {
        this.resId = resId;
    }

    public final int getResId() {
        return this.resId;
    }


    /**
     * Built from values() once at class load, so the list order is THIS_FRIDAY, then NEXT_FRIDAY.
     */
    @NotNull
    private static final EnumEntries<FridayOption> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
