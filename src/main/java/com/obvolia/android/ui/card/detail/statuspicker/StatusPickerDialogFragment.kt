/*
 * Shows a bottom sheet that lists status choices for one card and passes user actions to a
 * presenter. The card id is stored in the fragment arguments, and providePresenter uses it to get
 * that card's injection component. The presenter sends item lists through showItems into the
 * adapter, whose delegates draw a loading highlight or a status row. Row clicks go to
 * onStatusClick and a tap on the overlay goes to close.
 */
package com.obvolia.android.ui.card.detail.statuspicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.model.AdapterDelegateBase as BaseDelegateAdapter
import app.adapter.model.ListItem2 as ListItem
import adapterdelegates.HighlightAdapterDelegate
import com.obvolia.android.dagger.ComponentManager
import app.ui.binding.StatusPickerDialogBinding
import statuspicker.StatusPickerDelegate
import app.dialog.BottomSheetFragment as BaseBottomSheetFragment
import app.extensions.inflateBinding as inflate
import app.extensions.showFragmentToastText
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class StatusPickerDialogFragment : BaseBottomSheetFragment(), StatusPickerView {

    companion object {
        fun newInstance(cardId: Long): StatusPickerDialogFragment {
            val fragment = StatusPickerDialogFragment()
            val bundle = Bundle()
            bundle.putLong("CARD_ID", cardId)
            fragment.arguments = bundle

            return fragment
        }
    }

    @InjectPresenter
    lateinit var presenter: StatusPickerPresenter

    private lateinit var binding: StatusPickerDialogBinding

    /**
     * Lazy, and the adapter captures presenter::onStatusClick when it is built, so it must first
     * be touched after the presenter exists, as it is in onViewCreated.
     */
    private val adapter by lazy { StatusAdapter() }

    private val cardId get() = requireArguments().getLong("CARD_ID")

    @ProvidePresenter
    fun providePresenter(): StatusPickerPresenter {
        // The field is returned straight after inject(this), so that call must have set presenter,
        // or reading the lateinit field throws.
        ComponentManager.instance().getCardComponent(cardId).inject(this)
        return presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflate(StatusPickerDialogBinding::class, inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.closeOverlay.setOnClickListener { presenter.close() }
    }

    override fun showItems(items: List<ListItem>) {
        adapter.setItems(items)
        // The whole list is replaced and redrawn, so each call fully swaps between the loading row
        // and the status rows.
        adapter.notifyDataSetChanged()
    }

    override fun showToast(message: String) {
        showFragmentToastText(message)
    }

    inner class StatusAdapter : BaseDelegateAdapter() {
        init {
            delegatesManager.addDelegate(HighlightAdapterDelegate())
            delegatesManager.addDelegate(StatusPickerDelegate(fragmentManager, presenter::onStatusClick))
        }
    }
}
