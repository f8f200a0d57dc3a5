/*
 * Declares the profile and organisation data operations that screens use. Reads come back as
 * Observable or Single streams, writes as Completable, and ids, timestamps and ages as plain
 * values. DefaultImpls holds the static bridge for calling observeCurrentOrgProfiles without its
 * argument.
 */
package app.organization3;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;

import app.ui.tabs.OrgInfo;

public interface ProfileRepository {
    long getLastUpdate();

    boolean isFresh(long timestamp);

    Observable<Long> getActiveProfiles();

    Single<com.obvolia.android.models.server.FileModel> loadFromFile(File file);

    Completable clearProfiles();

    Observable getAllProfiles();

    Observable<Boolean> getDeletedProfiles();

    Observable getFavoriteProfiles();

    Observable getPendingProfiles();

    Observable<Boolean> getProfileCount();

    long getMaxAge();

    Single countFavoriteProfiles();

    Observable getRecentProfiles();

    Observable getSelectedProfile();

    Observable<OrgInfo> getSharedProfiles();

    Completable updateOrgInfo(OrgInfo orgInfo);

    Observable getProfilesSince(long since);

    Observable<java.util.List<com.obvolia.android.models.domain.FullProfile>> observeCurrentOrgProfiles(boolean onlyFromShared);

    /** The members below are called under these names by the screens that hold this interface. */
    long getCurrentUserId();

    long getOrganizationId();

    long getOrgId();

    void setOrgId(long orgId);

    Observable<Boolean> observeIsAdmin();

    Observable<Boolean> getOrgFlag();

    Observable<Integer> getMemberCount();

    Observable<java.util.List<com.obvolia.android.models.db.OrganizationModel>> getProfiles();

    /** The organisation the user applied to and waits in, as the server describes it. */
    Single<com.obvolia.android.models.server.OrgInfoResponse> getPendingOrganization();

    /**
     * Static helpers that take the repository as an explicit first argument, so they work on any
     * implementation.
     */
    abstract class DefaultImpls {
        // Bit 0 of the mask selects the default value (false) for onlyFromShared.
        public static Observable observeCurrentOrgProfiles$default(ProfileRepository profileRepository, boolean z, int i, Object obj) {
            // A non-null last argument marks a super call with defaults, which the bridge rejects
            // with UnsupportedOperationException.
            if (obj == null) {
                if ((i & 1) != 0) {
                    z = false;
                }
                // Example: mask 1 with z true still calls observeCurrentOrgProfiles(false), while
                // mask 0 passes z through unchanged.
                return profileRepository.observeCurrentOrgProfiles(z);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeCurrentOrgProfiles");
        }
    }
}
