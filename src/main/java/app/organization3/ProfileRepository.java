package app.organization3;

import cw.b_2;
import cw.p_2;
import cw.w_2;

import java.io.File;

import app.ui.tabs.OrgInfo;

public interface ProfileRepository {
    long getLastUpdate();

    boolean isFresh(long timestamp);

    p_2 getActiveProfiles();

    w_2 loadFromFile(File file);

    b_2 clearProfiles();

    p_2 getAllProfiles();

    p_2 getDeletedProfiles();

    p_2 getFavoriteProfiles();

    p_2 getPendingProfiles();

    p_2 getProfileCount();

    long getMaxAge();

    w_2 countFavoriteProfiles();

    p_2 getRecentProfiles();

    p_2 getSelectedProfile();

    p_2 getSharedProfiles();

    b_2 updateOrgInfo(OrgInfo orgInfo);

    p_2 getProfilesSince(long since);

    /**
     * Callers that omit onlyFromShared go through DefaultImpls, which supplies false.
     */
    p_2 observeCurrentOrgProfiles(boolean onlyFromShared);

    abstract class DefaultImpls {
        // Bit 0 of the mask selects the default value (false) for onlyFromShared.
        public static p_2 observeCurrentOrgProfiles$default(ProfileRepository profileRepository, boolean z, int i, Object obj) {
            if (obj == null) {
                if ((i & 1) != 0) {
                    z = false;
                }
                return profileRepository.observeCurrentOrgProfiles(z);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeCurrentOrgProfiles");
        }
    }
}
