/*
 * Lists the kinds of attachment file; getEntries returns the constants as a fixed list in
 * declaration order, from DEFAULT to IMAGE_LIKE_FILE.
 */
package app.attachments2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FileType {
    DEFAULT,
    FILE,
    VIDEO,
    IMAGE,
    VIDEO_LIKE_FILE,
    IMAGE_LIKE_FILE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<FileType> getEntries() {
        return $ENTRIES;
    }
}
