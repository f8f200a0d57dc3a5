/*
 * Enum of two directions, each carrying a fixed string: BEFORE maps to "backward" and AFTER to
 * "forward", readable through getValue().
 */
package app.navigation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/** Направление перехода (backward | forward). */
public enum Direction {
    BEFORE("backward"),
    AFTER("forward");

    @NotNull
    private final String value;

    @NotNull
    public final String getValue() {
        return this.value;
    }

    Direction(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<Direction> getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once from values(), so getEntries() lists BEFORE then AFTER.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(Direction.values());
}
