/*
 * Reads the device's contact phone rows, turns each number into E.164 form and offers the result
 * either as a single call or as an Observable that queries again when contacts change. getContacts
 * checks READ_CONTACTS before queryContacts walks the cursor. For each row, toLocalContact asks
 * findRegionForNumber for a region under which the number is valid, then formatE164 formats it
 * with that region. Each subscription to getComponent registers its own ContentObserver, emits
 * once at once and again on every change, and unregisters when disposed.
 */
package app.component3

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.database.Cursor
import android.os.Handler
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import androidx.core.content.ContextCompat
import app.extensions.KeyboardUtils
import app.logging.Logger
import com.obvolia.android.models.domain.LocalContact
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Locale
import javax.inject.Inject

class DeviceContactSource @Inject constructor(
    private val context: Context,
    private val phoneNumberUtil: PhoneNumberUtil
) : ComponentProvider {

    /**
     * Rows come from the Contactables view; any row whose NUMBER value does not parse as a valid
     * number in some region is dropped in toLocalContact.
     */
    private val contactsUri = CommonDataKinds.Contactables.CONTENT_URI

    // used to determine the user's region so we know how to handle phone numbers that aren't fully qualified
    private val regionCode = if (KeyboardUtils.isAtLeastNougat()) {
        // On Nougat and later the configuration holds a locale list, and its first entry is the
        // primary one. The value is read once, when this object is built.
        context.resources.configuration.locales.get(0).country
    } else {
        @Suppress("DEPRECATION") context.resources.configuration.locale.country
    }
    /**
     * Many locales share a country, so codes repeat; language-only locales give an empty country
     * and are removed. findRegionForNumber keeps the first match in this order.
     */
    private val regionCodes = Locale.getAvailableLocales().map { it.getCountry() }.filter { it.isNotEmpty() }

    // ==========
    // PRIVATE
    // ==========

    private fun formatE164(phoneNumber: String, regionCode: String): String? {
        // Any parse or format failure gives null, which makes toLocalContact skip the row. For
        // example, "020 7946 0000" with region "GB" gives "+442079460000".
        return try {
            val parsedPhoneNumber = phoneNumberUtil.parse(phoneNumber, regionCode)
            phoneNumberUtil.format(parsedPhoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * getColumnIndexOrThrow throws if the cursor lacks one of these columns, and that aborts the
     * whole query.
     */
    private fun toLocalContact(cursor: Cursor): LocalContact? {
        val id = cursor.getString(cursor.getColumnIndexOrThrow(CommonDataKinds.Phone._ID))
        val name = cursor.getString(cursor.getColumnIndexOrThrow(CommonDataKinds.Phone.DISPLAY_NAME))
        val phone = cursor.getString(cursor.getColumnIndexOrThrow(CommonDataKinds.Phone.NUMBER))
        val formattedPhone = if(phone != null) {
            findRegionForNumber(phone)?.let {
                formatE164(phone, it)
            }
        } else null

        return if (formattedPhone != null && id != null && name != null) {
            // An id that is not numeric becomes 0, so several such rows would share id 0.
            LocalContact(id.toLongOrNull() ?: 0, name, formattedPhone)
        } else {
            // no id, no name or a number that could not be formatted to E164, so skip this contact
            null
        }
    }

    /**
     * The device region is tried first. Only if the number is not valid there are all regionCodes
     * scanned for the first one that validates it. The result is null when none validates.
     */
    private fun findRegionForNumber(phone: String): String? {
        try {
            val parsedPhoneNumber = phoneNumberUtil.parse(phone, regionCode)
            return if(phoneNumberUtil.isValidNumber(parsedPhoneNumber)) {
                regionCode
            } else {
                Logger.instance.log("getLocaleForPhoneNumber|need to find locale for number=$phone")
                // A region whose parse throws counts as no match, and the scan goes on to the next
                // region.
                regionCodes.firstOrNull {
                    try {
                        val otherRegionCode = phoneNumberUtil.parse(phone, it)
                        phoneNumberUtil.isValidNumber(otherRegionCode)
                    } catch (e: Throwable) {
                        false
                    }
                }.also {
                    Logger.instance.log("getLocaleForPhoneNumber|found locale for number=$phone, $it")
                }
            }
        } catch (e: Throwable) {
            // A parse failure under the device region returns null at once, without trying other
            // regions.
            return null
        }
    }

    private fun hasContactsPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun queryContacts(): List<LocalContact> {
        // A set drops rows that map to an equal LocalContact, for example the same person and
        // number stored twice.
        val distinctContacts = mutableSetOf<LocalContact>()
        val resolver = context.contentResolver
        // A null projection asks for all columns. If the resolver returns a null cursor, the
        // result is an empty list.
        val cursor: Cursor? = resolver.query(contactsUri, null, null, null, null)

        // use closes the cursor even if a row conversion throws.
        cursor?.use {
            if (it.moveToFirst()) {
                do {
                    toLocalContact(it)?.apply {
                        distinctContacts.add(this)
                    }
                } while (it.moveToNext())
            }
        }

        return distinctContacts.toList()
    }

    private fun subscribe(emitter: ObservableEmitter<List<LocalContact>>) {

        // Each emission runs the full permission check and query again.
        val emitContacts = {
            val contacts = getContacts()
            emitter.onNext(contacts)
        }

        // A Handler on the main looper makes onChange run on the main thread, so queries that
        // follow a change run there too.
        val contentObserver = object: ContentObserver(Handler(context.mainLooper)) {
            override fun onChange(selfChange: Boolean) {
                super.onChange(selfChange)
                emitContacts()
            }
        }

        val resolver = context.contentResolver

        // This watches Contacts.CONTENT_URI without descendants, which is a different URI from the
        // one queried.
        resolver.registerContentObserver(
            ContactsContract.Contacts.CONTENT_URI,
            false,
            contentObserver
        )

        // Disposing the subscription unregisters the observer, so the observer does not outlive
        // its subscriber.
        emitter.setCancellable {
            unregisterObserver(resolver, contentObserver)
        }

        // This first emission runs on the subscribing thread and is skipped if the subscriber has
        // already disposed.
        if (!emitter.isDisposed) emitContacts()
    }

    private fun unregisterObserver(resolver: ContentResolver, contentObserver: ContentObserver) {
        resolver.unregisterContentObserver(contentObserver)
    }

    /**
     * The stream never completes on its own. It emits until it is disposed.
     */
    override fun getComponent(): Observable<List<LocalContact>> =
        Observable.create { emitter -> subscribe(emitter) }

    fun getContacts(): List<LocalContact> {
        // returns empty list if no contact permission
        if(!hasContactsPermission()) return emptyList()

        return queryContacts()
    }

}
