/*
 * Serializable card repeat setting; the type defaults to NEVER and can change later, and the base
 * date defaults to null.
 */
package cell

import com.obvolia.android.models.db.CardRepeatType
import java.io.Serializable

data class RepeatingCardCell(
    var type: CardRepeatType = CardRepeatType.NEVER,
    val baseDate: Long? = null,

    ) : Serializable {
    companion object
}
