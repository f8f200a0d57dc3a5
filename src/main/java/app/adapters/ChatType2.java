/*
 * Kotlin-style enum of five chat kinds whose entries list is built once from values() and then
 * reused.
 */
package app.adapters;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ChatType2 {
    GENERAL, GROUP, CARD, PRIVATE, SAVED;

    /**
     * Built once from values() in declaration order, so getEntries never clones the array again.
     */
    private static final EnumEntries<ChatType2> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ChatType2> getEntries() {
        return $ENTRIES;
    }
}
