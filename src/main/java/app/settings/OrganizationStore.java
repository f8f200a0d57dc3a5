package app.settings;

import com.obvolia.android.models.db.OrganizationStatus;

import app.presenter.TooltipType;

import com.jakewharton.rxrelay2.BehaviorRelay;

public interface OrganizationStore {
    long getOrgId();
    BehaviorRelay<Boolean> getMembers();
    OrganizationStatus getStatus();
    BehaviorRelay<com.obvolia.android.models.server.ActiveSubscription> getTeams();
    /**
     * Fully qualified because the imported mf.b_2 already takes the simple name BehaviorRelay.
     */
    io.reactivex.Completable getMemberState(TooltipType tooltipType);
    boolean isMember(TooltipType tooltipType);

    void setAdmin(boolean admin);
    void setOrgId(long orgId);
    void setStatus(OrganizationStatus organizationStatus);
}
