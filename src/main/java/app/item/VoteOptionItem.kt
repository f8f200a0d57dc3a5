/*
 * Immutable adapter row for one voting option, holding its text, up and down scores and a myVote
 * value, and it can be written to a Parcel. isTheSame matches rows by itemId, and isContentTheSame
 * compares all seven fields. So a score or vote change keeps the row but marks its content as
 * changed. The field order in writeToParcel is the order CREATOR reads back.
 */
package app.item

import android.os.Parcel
import android.os.Parcelable
import app.adapter.model.DiffItem

class VoteOptionItem(
    private val itemId: Long,
    private val itemType: String,
    private val position: Float,
    private val text: String,
    private val scoreUp: Int,
    private val scoreDown: Int,
    private val myVote: Int,
) : AbstractComponent {

    override fun getId() = itemId

    override fun getType() = itemType

    override fun getPos() = position

    override fun isContentTheSame(other: DiffItem)
            = other is VoteOptionItem && other == this

    override fun isTheSame(other: DiffItem)
            = other is VoteOptionItem && other.id == id

    /**
     * The three Int fields are written as plain ints with no presence flag, since none of them can
     * be null.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeLong(itemId)
        out.writeString(itemType)
        out.writeFloat(position)
        out.writeString(text)
        out.writeInt(scoreUp)
        out.writeInt(scoreDown)
        out.writeInt(myVote)
    }

    fun getText() = text

    fun getMyVote() = myVote

    fun getScoreDown() = scoreDown

    fun getScoreUp() = scoreUp

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VoteOptionItem) return false

        if (itemId != other.itemId) return false
        if (itemType != other.itemType) return false
        // compareTo keeps float equality in step with Float.hashCode: NaN equals NaN, and 0.0
        // differs from -0.0.
        if (position.compareTo(other.position) != 0) return false
        if (text != other.text) return false
        if (scoreUp != other.scoreUp) return false
        if (scoreDown != other.scoreDown) return false
        if (myVote != other.myVote) return false

        return true
    }

    /**
     * Starts from itemId and folds each later field in as 31 * result + field, in the same order
     * that equals checks them.
     */
    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = 31 * result + itemType.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + scoreUp.hashCode()
        result = 31 * result + scoreDown.hashCode()
        result = 31 * result + myVote.hashCode()
        return result
    }

    override fun toString(): String {
        return "VoteOptionItem(id=$itemId, type=$itemType, pos=$position, text=$text, scoreUp=$scoreUp, scoreDown=$scoreDown, myVote=$myVote)"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<VoteOptionItem> = object : Parcelable.Creator<VoteOptionItem> {
            // Arguments are evaluated top to bottom, so this order is the read order. It must stay
            // identical to writeToParcel, or each field would read another field's data.
            override fun createFromParcel(parcel: Parcel) = VoteOptionItem(
                itemId = parcel.readLong(),
                itemType = parcel.readString(),
                position = parcel.readFloat(),
                text = parcel.readString(),
                scoreUp = parcel.readInt(),
                scoreDown = parcel.readInt(),
                myVote = parcel.readInt(),
            )
            override fun newArray(size: Int) = arrayOfNulls<VoteOptionItem>(size)
        }
    }
}
