/*
 * Tells Moxy how to create the fragment's BlockReasonPresenter and where to keep it: the single
 * presenter field asks the fragment to build the presenter, then assigns the result back to the
 * fragment's presenter property.
 */
package com.obvolia.android.ui.card.detail.blockreason

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `BlockReasonDialogFragment$$PresentersBinder` : PresenterBinder<BlockReasonDialogFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in BlockReasonDialogFragment>> {
        return mutableListOf(BlockReasonPresenterField())
    }

    inner class BlockReasonPresenterField :
        PresenterField<BlockReasonDialogFragment>("presenter", null, BlockReasonPresenter::class.java) {
        override fun bind(blockReasonDialogFragment: BlockReasonDialogFragment, mvpPresenter: MvpPresenter<*>) {
            blockReasonDialogFragment.presenter = mvpPresenter as BlockReasonPresenter
        }

        /**
         * Creation is handed to the fragment's injectPresenter, so the instance comes from Dagger,
         * not from Moxy.
         */
        override fun providePresenter(blockReasonDialogFragment: BlockReasonDialogFragment): MvpPresenter<*> {
            return blockReasonDialogFragment.injectPresenter()
        }
    }
}
