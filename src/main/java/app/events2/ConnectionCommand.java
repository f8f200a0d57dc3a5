/*
 * Bus event whose four constants are the commands themselves; it has no payload.
 */
package app.events2;

import app.bus.BusEvent;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ConnectionCommand implements BusEvent {
    DISCONNECT,
    CONNECT,
    DISABLE,
    ENABLE;

    /**
     * Built once from values(), so its order is declaration order: DISCONNECT, CONNECT, DISABLE,
     * ENABLE.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ConnectionCommand> getEntries() {
        return $ENTRIES;
    }
}
