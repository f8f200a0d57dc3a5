/*
 * Immutable bus event carrying the id of a deleted organization, which can be read through
 * getOrgId.
 */
package app.events2;

import app.bus.BusEvent;

public final class OrgDeleteEvent implements BusEvent {
    private final long orgId;

    public OrgDeleteEvent(long orgId) {
        this.orgId = orgId;
    }

    public final long getOrgId() {
        return this.orgId;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof OrgDeleteEvent)) {
            return false;
        }
        // Two events are equal only when they carry the same orgId; hashCode below hashes the same
        // field.
        return this.orgId == ((OrgDeleteEvent) object).orgId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.orgId);
    }

    @Override
    public String toString() {
        return "OrgDeleteEvent(orgId=" + this.orgId + ")";
    }
}
