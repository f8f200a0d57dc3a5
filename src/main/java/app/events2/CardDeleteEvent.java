/*
 * Immutable bus event naming a deleted card by id. Equality compares only cardId, and hashCode is
 * derived from the same long, so equal events hash alike in sets and maps.
 */
package app.events2;

import app.bus.BusEvent;

public final class CardDeleteEvent implements BusEvent {
    private final long cardId;

    public CardDeleteEvent(long cardId) {
        this.cardId = cardId;
    }

    public final long getCardId() {
        return this.cardId;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CardDeleteEvent)) {
            return false;
        }
        return this.cardId == ((CardDeleteEvent) object).cardId;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the 64-bit id into an int; for a small id such as 42 the result is
        // 42.
        return Long.hashCode(this.cardId);
    }

    @Override
    public String toString() {
        return "CardDeleteEvent(cardId=" + this.cardId + ")";
    }
}
