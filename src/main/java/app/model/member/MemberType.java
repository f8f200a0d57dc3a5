/*
 * Two member kinds, members and guests; getEntries returns one shared, immutable list of both,
 * built once when the class loads.
 */
package app.model.member;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MemberType {
    MEMBERS,
    GUESTS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<MemberType> getEntries() {
        return $ENTRIES;
    }
}
