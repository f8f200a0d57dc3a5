/*
 * Handles the reason sheet's actions for one card, using the card id and collaborators given to
 * its constructor.
 */
package com.obvolia.android.ui.card.detail.blockreason

import app.card.CardActions
import app.navigation2.ModalSheetController
import com.obvolia.android.ui.card.detail.blockreason.BlockReasonDialogFragment.ReasonType
import com.obvolia.android.ui.common.presenter.RxPresenter
import moxy.InjectViewState

@InjectViewState
class BlockReasonPresenter
constructor(
    private val cardId: Long,
    private val backgroundJobProvider: CardActions,
    private val bottomSheetRouter: ModalSheetController
) : RxPresenter<BlockReasonView>() {

    fun closeSheet() {
        bottomSheetRouter.dismissSheet()
    }

    // The reason is passed on before the sheet is dismissed, and the text is sent unchecked, even
    // when it is empty.
    fun submitReason(text: String, reasonType: ReasonType) {
        backgroundJobProvider.onReasonSelected(cardId, reasonType, text)
        closeSheet()
    }
}
