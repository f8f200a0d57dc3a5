/*
 * Shows a bottom sheet listing the additions that can be attached to a card and forwards each tap
 * to ZaldaNiaPresenter. newInstance stores the card id and the card in the arguments bundle, and
 * createPresenter reads both back: the id selects the card component used for injection, and the
 * card seeds the presenter. The presenter pushes its list through showItems into a delegate
 * adapter. Its rows, like the subtask, vote and close controls, call back into the presenter.
 */
package com.obvolia.android.ui.card.detail.zaldania

import app.adapter.model.AdapterDelegateBase
import app.adapter.model.ListItem2
import zaldania.AdditionsDelegate
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.BottomSheetFragment as BaseBottomSheetFragment
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.models.domain.CardWithRelations
import com.obvolia.android.ui.card.detail.zaldania.delegate.items.CardAddition as CardComponentType
import app.ui.binding.TgzLoftAdditionsPickerBinding
import app.extensions.inflateBinding
import app.extensions.setClickListener
import adapterdelegates.HighlightAdapterDelegate
import moxy.presenter.InjectPresenter

class ZaldaNiaDialogFragment : BaseBottomSheetFragment(), ZaldaNiaView {

    @Suppress("unused")
    @InjectPresenter
    lateinit var presenter: ZaldaNiaPresenter

    /**
     * Because it is lazy, the adapter and its presenter::onComponentClick reference are built on
     * first use in onViewCreated. presenter must be assigned by then, or the lateinit access
     * throws.
     */
    private val adapter by lazy { ItemsListSetup() }
    private lateinit var binding: TgzLoftAdditionsPickerBinding

    private fun cardArgument(): CardWithRelations? {
        // Returns null when no card was stored under the key, and setCard then keeps its default
        // card.
        return requireArguments().getParcelable("CARD")
    }

    private fun cardIdArgument(): Long {
        return requireArguments().getLong("CARD_ID")
    }

    /**
     * Calls inject on the card component for this fragment, then returns the presenter property
     * after handing it the card from the arguments.
     */
    fun createPresenter(): ZaldaNiaPresenter {
        ComponentManager.instance().getCardComponent(cardIdArgument()).inject(this)
        return presenter.also {
            it.setCard(cardArgument())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(TgzLoftAdditionsPickerBinding::class, inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter
        binding.closeOverlay.setClickListener { presenter.close() }
        binding.subtaskLayout.setClickListener { presenter.openSubtaskCreate() }
        binding.voteLayout.setClickListener { presenter.onComponentClick(CardComponentType.VOTE) }
    }

    override fun showItems(items: List<ListItem2>) {
        adapter.setItems(items)
    }

    inner class ItemsListSetup : AdapterDelegateBase() {
        init {
            delegatesManager.addDelegate(HighlightAdapterDelegate())
            delegatesManager.addDelegate(AdditionsDelegate(presenter::onComponentClick))
        }
    }

    companion object {

        fun newInstance(cardId: Long, card: CardWithRelations): ZaldaNiaDialogFragment {
            return ZaldaNiaDialogFragment().apply {
                arguments = Bundle().apply {
                    putLong("CARD_ID", cardId)
                    putParcelable("CARD", card)
                }
            }
        }
    }
}
