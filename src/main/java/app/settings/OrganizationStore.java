/*
 * Contract for organization state. The id, status and admin flag are plain setters and getters.
 * getMembers and getTeams expose BehaviorRelays, which replay their latest value to each new
 * subscriber. Membership is checked per TooltipType, either synchronously with isMember or as a
 * Completable from getMemberState.
 */
package app.settings;

import com.obvolia.android.models.db.OrganizationStatus;

import app.presenter.TooltipType;

import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.Completable;

public interface OrganizationStore {
    long getOrgId();
    BehaviorRelay<Boolean> getMembers();
    OrganizationStatus getStatus();
    BehaviorRelay<com.obvolia.android.models.server.ActiveSubscription> getTeams();
    Completable getMemberState(TooltipType tooltipType);
    boolean isMember(TooltipType tooltipType);

    void setAdmin(boolean admin);
    void setOrgId(long orgId);
    void setStatus(OrganizationStatus organizationStatus);
}
