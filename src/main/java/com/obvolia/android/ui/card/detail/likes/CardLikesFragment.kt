/*
 * Builds a fragment for one card that injects its dependencies from the card-scoped component,
 * gets its title from a string resource and forwards user and card-detail clicks to a Moxy
 * presenter. The card id lives in the fragment arguments, which newInstance must set because the
 * cardId getter force-unwraps them.
 */
package com.obvolia.android.ui.card.detail.likes

import android.os.Bundle
import com.obvolia.android.dagger.ComponentManager
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R
import userlist.BaseCardFragment

class CardLikesFragment : BaseCardFragment() {

    @InjectPresenter
    lateinit var presenter: LikesListPresenter

    private val cardId: Long
    get() = arguments!!.getLong(CARD_ID)

    companion object {
        private const val CARD_ID = "CARD_ID"

        fun newInstance(cardId: Long): CardLikesFragment {
            val fragment = CardLikesFragment()
            val args = Bundle()
            args.putLong(CARD_ID, cardId)
            fragment.arguments = args
            return fragment
        }
    }

    // Hands the injected presenter to Moxy
    @ProvidePresenter
    fun providePresenter(): LikesListPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit presenter is already assigned when
        // the base class's onCreate runs; reading it earlier would throw.
        ComponentManager.instance().getCardComponent(cardId).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun getTitle() = getString(R.string.card_likse_title)

    override fun onUserClick(userId: Long) {
        presenter.openProfile(userId)
    }

    override fun onCardDetailClick() {
        presenter.openCardDetail()
    }
}
