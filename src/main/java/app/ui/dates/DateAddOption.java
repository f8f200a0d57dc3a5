/*
 * An enum of two options, each tied to an Android string resource id through getResId. getEntries
 * returns a list built once from values(), in declaration order.
 */
package app.ui.dates;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import net.obvolia.android.R;

import org.jetbrains.annotations.NotNull;

public enum DateAddOption {
    FROM(R.string.dates_changer_add_from_date),
    TIME(R.string.dates_changer_add_time);

    private final int resId;

    public static kotlin.enums.EnumEntries<app.ui.dates.DateAddOption> getEntries() {
        return $ENTRIES;
    }

    private DateAddOption(int resId) {
        this.resId = resId;
    }

    public final int getResId() {
        return this.resId;
    }


    /**
     * Initialised after the constants, so values() already holds FROM and TIME.
     */
    @NotNull
    private static final EnumEntries<DateAddOption> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
