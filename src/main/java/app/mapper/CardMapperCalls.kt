package app.mapper

import app.color.ChipColor
import com.obvolia.android.models.domain.CardWithRelationsLite

/**
 * The card lists' presenters call the card-to-row mapper of CardMapper.kt through this object.
 */
object CardMapper {

    /** [card] as a list row, with its subtasks marked for [blockType] and [selectedUserID]. */
    fun toUiModel(card: CardWithRelationsLite, blockType: ChipColor, selectedUserID: Long?, isActive: Boolean) =
        card.toUiModel(blockType, selectedUserID, isActive)
}
