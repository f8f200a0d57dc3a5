/*
 * Enum of three navigation actions with no extra data; getEntries() returns GET_NEXT, GET_PREV and
 * RELOAD as a Kotlin EnumEntries list in that order.
 */
package app.navigation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Действие переключения.
 */
public enum NavAction {
    GET_NEXT,
    GET_PREV,
    RELOAD;

    @NotNull
    public static EnumEntries<NavAction> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(NavAction.values());
}
