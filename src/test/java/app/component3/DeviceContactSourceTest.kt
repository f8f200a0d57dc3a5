package app.component3

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The device's contacts as the app reads them for search and new conversations. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceContactSourceTest {

    /** The device's contacts provider, holding a few phone rows. */
    class DeviceContacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER)).apply {
                addRow(arrayOf("1", "Ann", "(650) 253-0000"))
                addRow(arrayOf("2", "Ann at work", "+1 650-253-0000"))
                addRow(arrayOf("3", "Bob", "12"))
                addRow(arrayOf("4", null, "+44 20 7031 3000"))
                addRow(arrayOf("5", "Eve", "+44 20 7031 3000"))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun withThePermissionEachNumberIsReadOnceInE164AndRowsWithoutANameOrAValidNumberAreLeftOut() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(DeviceContacts::class.java, ContactsContract.AUTHORITY)
        val source = DeviceContactSource(app, PhoneNumberUtil.createInstance(app))
        // Nothing is read until the person grants the contacts permission.
        assertEquals(emptyList<Any>(), source.getContacts())

        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // A number in the device's region or with its country code; one from elsewhere is found by its country code.
        assertEquals(listOf("Ann" to "+16502530000", "Eve" to "+442070313000"), source.getContacts().map { it.name to it.phone })
    }
}
