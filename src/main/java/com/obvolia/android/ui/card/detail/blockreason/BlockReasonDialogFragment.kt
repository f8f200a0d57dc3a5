/*
 * Shows a bottom sheet where the user types a reason for declining, blocking or rejecting a card,
 * and passes it to BlockReasonPresenter. The card id and reason type travel in the fragment
 * arguments, and the presenter factory, toolbar and hint setup read them back when they need them.
 * Tapping the send menu item hides the keyboard and hands the text and type to the presenter,
 * which forwards them and dismisses the sheet. The navigation icon only dismisses the sheet.
 */
package com.obvolia.android.ui.card.detail.blockreason

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.BlockReasonBinding
import app.extensions.KeyboardUtils
import app.extensions.getEditTextValue
import app.extensions.inflate2
import app.extensions.showToastText
import com.obvolia.android.dagger.ComponentManager
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R
import app.dialog.BottomSheetFragment as BaseBottomSheetFragment

class BlockReasonDialogFragment : BaseBottomSheetFragment(), BlockReasonView {

    companion object Factory {
        /**
         * Arguments must be set here because cardId and reasonType read them back. A fragment
         * created any other way throws the first time either is read.
         */
        fun newInstance(cardId: Long, type: ReasonType) = BlockReasonDialogFragment().apply {
            arguments = Bundle().apply {
                putLong("CARD_ID", cardId)
                putSerializable("REASON_TYPE", type)
            }
        }
    }

    @InjectPresenter
    lateinit var presenter: BlockReasonPresenter

    private lateinit var binding: BlockReasonBinding

    private val cardId: Long
        get() = requireArguments().getLong("CARD_ID")

    private val reasonType: ReasonType
        get() = requireArguments().getSerializable("REASON_TYPE") as ReasonType

    /**
     * Moxy calls this when it needs a presenter. Dagger injection for this card id fills the
     * presenter field, and that same instance is returned to Moxy, which assigns it back through
     * the binder.
     */
    @ProvidePresenter
    fun injectPresenter(): BlockReasonPresenter {
        ComponentManager.instance()
            .getCardComponent(cardId)
            .inject(this)
        return presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflate2(BlockReasonBinding::class, inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupInputLayout()
    }

    override fun showLoading() {
        binding.loadingGroup.visibility = View.VISIBLE
    }

    override fun showToast(message: String) {
        activity?.let {
            showToastText(it, message)
        }
    }

    private fun setupToolbar() = with(binding.toolbar) {
        title = getText(
            when (reasonType) {
                ReasonType.DECLINE_NEW -> R.string.decline_reason_title
                ReasonType.BLOCK -> R.string.block_reason_title
                ReasonType.DECLINE_DONE -> R.string.reject_reason_title
            }
        )
        setNavigationOnClickListener {
            presenter.closeSheet()
        }
        setOnMenuItemClickListener {
            // Returning true marks the click as handled, and any other menu item falls through as
            // unhandled.
            if (it.itemId == R.id.send_action) {
                activity?.let {
                    KeyboardUtils.hideKeyboard(it)
                }
                presenter.submitReason(binding.reasonInput.getEditTextValue(), reasonType)
                true
            } else {
                false
            }
        }
    }

    private fun setupInputLayout() {
        val layoutParams = binding.contentLayout.layoutParams

        // The content takes 60% of the screen height, so a 2000 px screen gives 1200 px. Without a
        // context, the layout's existing height is kept.
        layoutParams.height = context?.let {
            (KeyboardUtils.getScreenHeight(it) * 0.6).toInt()
        } ?: (layoutParams.height)

        binding.contentLayout.layoutParams = layoutParams

        binding.reasonInputLayout.hint = getText(
            when (reasonType) {
                ReasonType.DECLINE_NEW -> R.string.decline_reason_hint
                ReasonType.BLOCK -> R.string.block_reason_hint
                ReasonType.DECLINE_DONE -> R.string.reject_reason_hint
            }
        )
    }

    enum class ReasonType {
        DECLINE_NEW, BLOCK, DECLINE_DONE
    }
}
