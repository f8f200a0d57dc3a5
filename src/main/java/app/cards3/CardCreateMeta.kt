/*
 * Bundles optional settings for creating a card so they can travel between Android components as a
 * Parcelable, with value-style equality. writeToParcel writes each nullable field as an int
 * presence flag, followed by the value only when the flag is 1.
 * CardCreateMetaCreator.createFromParcel reads the same sequence back, so the two methods must
 * keep the same field order and encoding. equals, hashCode and toString cover all eight
 * constructor properties, so instances with equal fields compare equal and hash alike.
 */
package app.cards3

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class CardCreateMeta(
    val chatId: Long? = null,
    val autoFill: Boolean? = null,
    val tab: Int = 0,
    val dueDate: Long? = null,
    val initialAssigneeId: Long? = null,
    val taskFlow: Boolean? = null,
    val uris: List<Uri?>? = null,
    val appSource: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * uris is compared with List equality, so two lists match when they hold equal Uris (or nulls)
     * in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardCreateMeta) return false

        if (chatId != other.chatId) return false
        if (autoFill != other.autoFill) return false
        if (tab != other.tab) return false
        if (dueDate != other.dueDate) return false
        if (initialAssigneeId != other.initialAssigneeId) return false
        if (taskFlow != other.taskFlow) return false
        if (uris != other.uris) return false
        if (appSource != other.appSource) return false


        return true
    }

    /**
     * Folds the fields in the same order as equals, using the usual multiply-by-31 scheme. Null
     * fields add 0, and tab adds its own Int value, so an instance with every field null and tab =
     * 2 hashes to 2.
     */
    override fun hashCode(): Int {
        var result = (chatId?.hashCode() ?: 0)
        result = 31 * result + (autoFill?.hashCode() ?: 0)
        result = 31 * result + tab
        result = 31 * result + (dueDate?.hashCode() ?: 0)
        result = 31 * result + (initialAssigneeId?.hashCode() ?: 0)
        result = 31 * result + (taskFlow?.hashCode() ?: 0)
        result = 31 * result + (uris?.hashCode() ?: 0)
        result = 31 * result + (appSource?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CardCreateMeta(chatId=$chatId, autoFill=$autoFill, tab=$tab, dueDate=$dueDate, " +
                "initialAssigneeId=$initialAssigneeId, taskFlow=$taskFlow, " +
                "uris=$uris, appSource=$appSource)"
    }

    /**
     * For chatId = 5 and autoFill = null, the parcel begins int 1, long 5, int 0; absent values
     * write only the 0 flag.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (chatId != null) {
            out.writeInt(1)
            out.writeLong(chatId)
        } else {
            out.writeInt(0)
        }
        if (autoFill != null) {
            out.writeInt(1)
            // The Boolean is stored as a second int, 1 or 0, after its presence flag.
            out.writeInt(if (autoFill) 1 else 0)
        } else {
            out.writeInt(0)
        }

        out.writeInt(tab)

        if (dueDate != null) {
            out.writeInt(1)
            out.writeLong(dueDate)
        } else {
            out.writeInt(0)
        }
        if (initialAssigneeId != null) {
            out.writeInt(1)
            out.writeLong(initialAssigneeId)
        } else {
            out.writeInt(0)
        }

        if (taskFlow != null) {
            out.writeInt(1)
            out.writeInt(if (taskFlow) 1 else 0)
        } else {
            out.writeInt(0)
        }

        // A null list is written as flag 0, while an empty list is written as flag 1 and size 0,
        // so the reader can tell them apart. Null elements go through writeParcelable as well.
        if (uris != null) {
            out.writeInt(1)
            out.writeInt(uris.size)
            uris.forEach {
                out.writeParcelable(it, flags)
            }
        } else {
            out.writeInt(0)
        }

        // writeString accepts null, so appSource needs no separate flag. It must stay the last
        // field read.
        out.writeString(appSource)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardCreateMeta> = CardCreateMetaCreator()
    }

    class CardCreateMetaCreator : Parcelable.Creator<CardCreateMeta> {
        override fun createFromParcel(parcel: Parcel): CardCreateMeta {
            // Each read mirrors one write in writeToParcel. A change in order or type on either
            // side would shift every later read.
            val chatId = if (parcel.readInt() != 0) parcel.readLong() else null
            val autoFill = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val tab = parcel.readInt()
            val dueDate = if (parcel.readInt() != 0) parcel.readLong() else null
            val initialAssigneeId = if (parcel.readInt() != 0) parcel.readLong() else null
            val taskFlow = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            // A flag of 0 restores null. A nonzero flag restores a list of exactly the written
            // size, even when that size is 0.
            val uris = if (parcel.readInt() != 0) {
                val uriSize = parcel.readInt()
                ArrayList<Uri?>(uriSize).also { list ->
                    repeat(uriSize) {
                        // readParcelable uses this class loader to build each Uri and returns null
                        // for elements that were written as null.
                        list.add(parcel.readParcelable(CardCreateMeta::class.java.classLoader))
                    }
                }
            } else {
                null
            }

            val appSource = parcel.readString()

            return CardCreateMeta(
                chatId = chatId,
                autoFill = autoFill,
                tab = tab,
                dueDate = dueDate,
                initialAssigneeId = initialAssigneeId,
                taskFlow = taskFlow,
                uris = uris,
                appSource = appSource
            )
        }

        override fun newArray(size: Int): Array<CardCreateMeta?> {
            return arrayOfNulls(size)
        }
    }
}
