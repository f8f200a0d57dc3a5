/*
 * Writes models into an Android Parcel and reads them back through their CREATOR, checking that
 * optional and nested values come back equal. It runs under Robolectric with a plain Application
 * instead of the app's own.
 */
package com.obvolia.android.models.db

import android.app.Application
import android.os.Parcel
import android.os.Parcelable
import com.obvolia.android.models.server.FileAttachmentServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParcelRoundTripTest {

    /**
     * Shared by both tests: each call writes, rewinds and reads with a fresh parcel.
     */
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            // Writing leaves the position at the end, so it is rewound to 0 before reading; the
            // finally recycles the parcel even when reading throws.
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun organizationKeepsItsOptionalPartsThroughAParcel() {
        val avatar = FileAttachmentServer(7L, listOf("https://host/a.png"), null, MetaInfo(contentType = "image/png"))
        // A present avatar and an unread count with a null question, then both removed below, so
        // the present and the absent case are each read back equal.
        val org = OrganizationModel().copy(
            id = 3, slug = "acme", title = "Acme", avatar = avatar, creatorId = 9,
            unreadCount = UnreadCount(group = 2, question = null), status = OrganizationStatus.ACTIVE,
            welcomePicture = null, applyByLink = true, generalChatId = 11
        )
        assertEquals(org, roundTrip(org, OrganizationModel.CREATOR))
        val bare = org.copy(avatar = null, unreadCount = null)
        assertEquals(bare, roundTrip(bare, OrganizationModel.CREATOR))
    }

    @Test
    fun checkOptionKeepsItsHistoryThroughAParcel() {
        // The second history action has a null middle value, so a null inside a list element must
        // also survive.
        val option = CheckOption(1, 2, "Buy milk", 3, true,
            listOf(UserActivityAction(3, "checked", 100), UserActivityAction(4, null, 200)))
        assertEquals(option.history, roundTrip(option, CheckOption.CREATOR).history)
        assertEquals("Buy milk", roundTrip(option, CheckOption.CREATOR).text)
    }
}
