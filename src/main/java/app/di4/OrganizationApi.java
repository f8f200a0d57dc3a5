/*
 * Declares organization operations returning Completable, plus a static helper that supplies the
 * default force argument of syncOrganization.
 */
package app.di4;

import com.obvolia.android.models.server.UserOrgStatusEvent;

import io.reactivex.Completable;

public interface OrganizationApi {

    public Completable syncOrganization(long orgId, boolean force);
    public Completable removeMember(long orgId, long userId);
    public Completable updateUserStatus(UserOrgStatusEvent input);

    /**
     * Bridge for the default argument of syncOrganization: bit 2 of the mask means force was omitted and defaults to true.
     */
    abstract class DefaultImpls {
        public static Completable syncOrganization(OrganizationApi organizationApi, long orgId, boolean force,
                                           int mask, Object marker) {
            // A non-null marker stands for a super call, which is rejected before the mask is
            // read.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: syncOrganization");
            }
            // Example: mask 2 or 3 sets force to true whatever was passed; mask 0 or 1 keeps the
            // caller's value.
            if ((mask & 2) != 0) {
                force = true;
            }
            return organizationApi.syncOrganization(orgId, force);
        }
    }
}
