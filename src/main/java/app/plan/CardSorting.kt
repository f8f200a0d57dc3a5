package app.plan

import androidx.annotation.StringRes
import net.obvolia.android.R

/**
 * The orders the card lists can be sorted in; res is the label shown in the sorting sheet.
 */
enum class CardSorting(@StringRes val res: Int) {
    UPDATED(R.string.card_sorting_updated),
    CREATED(R.string.card_sorting_created),
    DUE_DATE(R.string.card_sorting_due_date),
    LAST_VISITED(R.string.card_sorting_last_visited)
}
