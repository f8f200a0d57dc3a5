package app.di4;

import com.obvolia.android.models.server.UserOrgStatusEvent;

import cw.b_2;

public interface OrganizationApi {

    public b_2 syncOrganization(long orgId, boolean force);
    public b_2 removeMember(long orgId, long userId);
    public b_2 updateUserStatus(UserOrgStatusEvent input);

    /**
     * Bridge for the default argument of syncOrganization: bit 2 of the mask means force was omitted and defaults to true.
     */
    abstract class DefaultImpls {
        public static b_2 syncOrganization(OrganizationApi organizationApi, long orgId, boolean force,
                                           int mask, Object marker) {
            // A non-null marker means a super call, which this bridge cannot serve, so it throws.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: syncOrganization");
            }
            // For example, mask 2 forces true whatever was passed. With bit 2 clear, the caller's
            // force value is used.
            if ((mask & 2) != 0) {
                force = true;
            }
            return organizationApi.syncOrganization(orgId, force);
        }
    }
}
