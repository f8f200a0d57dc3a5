/*
 * Dashboard tabs, each pairing a string resource used as its title with a mutable counter. The
 * counter starts at 0 for every tab.
 */
package app.dashboard;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import net.obvolia.android.R;

import org.jetbrains.annotations.NotNull;

public enum DashboardTab {

    MY_PLAN(R.string.tasks_tab_my, 0),
    ALL_CARDS(R.string.tasks_tab_all, 0),
    CREATED_BY_ME(R.string.dialog_tasks_dashboard_created_by_me, 0),
    DRAFT(R.string.dialog_tasks_created_by_me_draft, 0),
    FAVORITE(R.string.dialog_tasks_dashboard_saved, 0),
    REPEATING(R.string.tasks_recurrent, 0),
    TEAM_PLAN(R.string.tasks_tab_team, 0),
    ORDER_SETTINGS(R.string.settings_title, 0);

    private static final EnumEntries<DashboardTab> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int titleId;
    /**
     * Enum constants are single, shared instances, so a value set through setCounter is seen by
     * every reader of that tab anywhere in the process until it is set again.
     */
    private int counter;

    DashboardTab(int titleId,  int counter) {
        this.titleId = titleId;
        this.counter = counter;
    }

    @NotNull
    public static EnumEntries<DashboardTab> getEntries() {
        return $ENTRIES;
    }

    public final int getCounter() {
        return counter;
    }

    /**
     * Accepts any int without checks, and nothing here synchronizes access across threads.
     */
    public final void setCounter(int counter) {
        this.counter = counter;
    }

    public final int getTitleId() {
        return titleId;
    }
}
