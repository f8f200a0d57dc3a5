/*
 * Checks that a full profile takes per-organisation job title and status from the override whose
 * organisation matches, falls back when none does, and keeps every override through a Parcel. The
 * shared profile has overrides for organisation 1 (Designer, active) and 2 (Lead, moderation).
 */
package com.obvolia.android.models.domain

import android.os.Parcel
import com.obvolia.android.models.db.JobModel
import com.obvolia.android.models.db.OrganizationStatus
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.db.UserOrganization
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FullProfileTest {

    /**
     * One override whose organisation link and job both carry the same orgId.
     */
    private fun override(orgId: Long, job: String, status: OrganizationStatus) = UserWithOverrides(
        userOrganization = UserOrganization(orgId = orgId, orgStatus = status),
        job = JobModel(orgId = orgId, title = job),
    )

    private val profile = FullProfile(
        UserModel(),
        listOf(override(1, "Designer", OrganizationStatus.ACTIVE), override(2, "Lead", OrganizationStatus.MODERATION)),
        emptyList(),
    )

    @Test
    fun perOrganizationValuesComeFromThatOrganizationsOverride() {
        assertEquals("Lead", profile.getJobTitle(2))
        assertEquals(OrganizationStatus.MODERATION, profile.getOrganizationStatus(2))
        // Organisation 3 has no override: the title is null and the status falls back to NONE.
        assertNull(profile.getJobTitle(3))
        assertEquals(OrganizationStatus.NONE, profile.getOrganizationStatus(3))
        // The org-less values and the list item read the first override.
        assertEquals("Designer", profile.jobTitle)
        assertEquals("Designer", profile.mapToUi().jobTitle)
    }

    @Test
    fun parcelKeepsEveryOverride() {
        val parcel = Parcel.obtain()
        profile.writeToParcel(parcel, 0)
        // Rewound to 0 so the creator reads from the start of what was written.
        parcel.setDataPosition(0)

        val copy = FullProfile.CREATOR.createFromParcel(parcel)
        // Recycled only after the copy is built, since createFromParcel reads from it.
        parcel.recycle()

        // The whole override list, then a lookup on the copy: organisation 2 still gives Lead.
        assertEquals(profile.userOverrides, copy.userOverrides)
        assertEquals("Lead", copy.getJobTitle(2))
    }
}
