/*
 * Keeps only the profile's organizations whose status is ACTIVE, in their original order, and
 * returns an empty list when none are active.
 */
package app.profile

import com.obvolia.android.models.db.OrganizationModel
import com.obvolia.android.models.db.OrganizationStatus
import com.obvolia.android.models.domain.FullProfile

object ActiveOrganizationsMapper : Function1<FullProfile, List<OrganizationModel>> {
    override fun invoke(profile: FullProfile): List<OrganizationModel> {
        return profile.organizations.filter { it.status == OrganizationStatus.ACTIVE }
    }
}
