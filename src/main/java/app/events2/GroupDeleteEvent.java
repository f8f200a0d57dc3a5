/*
 * Immutable bus event for a deleted group. It has no getter, so the groupId is visible only
 * through equals, hashCode and toString.
 */
package app.events2;

import app.bus.BusEvent;

public final class GroupDeleteEvent implements BusEvent {
    private final long groupId;

    public GroupDeleteEvent(long groupId) {
        this.groupId = groupId;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof GroupDeleteEvent)) {
            return false;
        }
        // Equality depends on groupId alone, and hashCode below uses the same value.
        return this.groupId == ((GroupDeleteEvent) object).groupId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.groupId);
    }

    @Override
    public String toString() {
        return "GroupDeleteEvent(groupId=" + this.groupId + ")";
    }
}
