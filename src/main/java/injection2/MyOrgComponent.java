/*
 * Declares a member injection method for OrgInviteLinkFragment.
 */
package injection2;

import com.obvolia.android.refactoring.feature.myorg.ui.OrgInviteLinkFragment;

public interface MyOrgComponent {

    void inject(OrgInviteLinkFragment fragment);

}
