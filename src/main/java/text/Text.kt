/*
 * Parcelable text that holds either a string resource id or a literal character sequence.
 */
package text

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Text : Parcelable {
    @Parcelize
    data class ResourceId(val resourceId: Int) : Text()

    @Parcelize
    data class Plain(val charSequence: CharSequence) : Text() {
        /**
         * Prints the sequence's content under the label CharSequence.
         */
        override fun toString(): String = "CharSequence(charSequence=$charSequence)"
    }

    private var placeholder: CharSequence = ""
}
