/*
 * Lists the main screen's tabs, each carrying a TabData whose index matches its declaration
 * position: CHATS 0, CARDS 1, MY 2.
 */
package app.ui.tabs;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MainTab {
    /**
     * The indexes are passed explicitly, so reordering the constants changes their ordinals but
     * not these indexes.
     */
    CHATS(new TabData(0)),
    CARDS(new TabData(1)),
    MY(new TabData(2));

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final TabData data;

    MainTab(TabData data) {
        this.data = data;
    }

    @NotNull
    public static EnumEntries<MainTab> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final TabData getData() {
        return this.data;
    }
}
