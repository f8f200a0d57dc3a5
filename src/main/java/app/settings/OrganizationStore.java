package app.settings;

import com.obvolia.android.models.db.OrganizationStatus;

import app.presenter.TooltipType;

import mf.b_2;

public interface OrganizationStore {
    long getOrgId();
    b_2 getMembers();
    OrganizationStatus getStatus();
    b_2 getTeams();
    /**
     * Fully qualified because the imported mf.b_2 already takes the simple name b_2.
     */
    cw.b_2 getMemberState(TooltipType tooltipType);
    boolean isMember(TooltipType tooltipType);

    void setAdmin(boolean admin);
    void setOrgId(long orgId);
    void setStatus(OrganizationStatus organizationStatus);
}
