/*
 * Pairs a CardRepeatType with nullable extra strings, empty by default.
 */
package app.repeat

import com.obvolia.android.models.db.CardRepeatType

data class RepeatingListItem(
    val type: CardRepeatType,
    val additions: List<String?> = listOf()
)
