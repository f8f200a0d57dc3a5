/*
 * Immutable bus event carrying a deleted chat's id. Two instances are equal exactly when their
 * chatId values match, and the hash is derived from that same id.
 */
package app.events2;

import app.bus.BusEvent;

public final class ChatDeleteEvent implements BusEvent {
    private final long chatId;

    public ChatDeleteEvent(long chatId) {
        this.chatId = chatId;
    }

    public final long getChatId() {
        return this.chatId;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ChatDeleteEvent)) {
            return false;
        }
        return this.chatId == ((ChatDeleteEvent) object).chatId;
    }

    @Override
    public int hashCode() {
        // The hash and equals both use only chatId, which keeps them consistent for hash-based
        // collections.
        return Long.hashCode(this.chatId);
    }

    @Override
    public String toString() {
        return "ChatDeleteEvent(chatId=" + this.chatId + ")";
    }
}
