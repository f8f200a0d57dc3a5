/*
 * Shows one checklist option of a card and lets the user toggle it, edit its text or ask to delete
 * it. Moxy builds both presenters through the @ProvidePresenter methods; the first one injects the
 * fragment from the card's component and binds the option id that newInstance stored in the
 * arguments. The layout holds an EditText and a read-only TextView for the same text. setEditable
 * swaps the two views along with the toolbar menu, and the EditText's visibility then serves as
 * the edit-mode flag that showData checks.
 */
package com.obvolia.android.ui.card.detail.components.check

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import app.emoji.model.HostAwareFragment
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.models.db.CheckOption
import app.follow.FollowerItem
import com.obvolia.android.ui.link.presenter.LinkPresenter
import com.obvolia.android.ui.link.view.ILinkView
import app.ui.binding.FragmentCheckOptionDetailBinding
import app.dialogs.DialogFactory
import app.extensions.FragmentViewBindingProperty
import app.extensions.getEditTextValue
import app.extensions.hideKeyboard
import app.extensions.setClickListener
import app.extensions.showDialog
import app.extensions.showKeyboard
import app.extensions.showToastText
import app.chat5.LinkClickListener
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R

class CheckOptionDetailFragment : HostAwareFragment(R.layout.fragment_check_option_detail), CheckOptionDetailView, ILinkView {

    private val binding by FragmentViewBindingProperty(this, FragmentCheckOptionDetailBinding::class)

    @InjectPresenter
    lateinit var presenter: CheckOptionDetailPresenter

    @InjectPresenter
    lateinit var linkPresenter: LinkPresenter

    /**
     * Read from the arguments on each access. requireArguments throws when no arguments were set,
     * and a missing key yields 0.
     */
    private val optionId: Long
        get() = requireArguments().getLong("OPTION_ID")
    private val cardId: Long
        get() = requireArguments().getLong("CARD_ID")

    private fun setupToolbar() {
        val toolbar = binding.toolbar
        toolbar.setNavigationOnClickListener { presenter.onBackClick() }
        toolbar.inflateMenu(R.menu.check_detail_menu)
        // Returns true for the three handled ids and false for any other id.
        toolbar.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                R.id.action_edit -> {
                    // The EditText is focusable only while editing, so tapping edit again in edit
                    // mode does nothing.
                    if (!binding.description.isFocusable) {
                        setEditable(true)
                        binding.description.requestFocus()
                    }
                    return@setOnMenuItemClickListener true
                }
                R.id.action_save -> {
                    // The typed text is copied into the TextView right away, so it shows without
                    // waiting for the presenter to call showData.
                    setEditable(false)
                    binding.descriptionText.text = binding.description.getEditTextValue()
                    presenter.onTextEntered(binding.description.getEditTextValue())
                    return@setOnMenuItemClickListener true
                }
                R.id.action_delete -> {
                    confirmDelete()
                    return@setOnMenuItemClickListener true
                }
            }
            false
        }
    }

    private fun setupViews() = with(binding) {
        description.imeOptions = EditorInfo.IME_ACTION_DONE
        description.setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
        description.setClickListener {
            // A tap enters edit mode only when the text is null or blank. Non-empty text is edited
            // through a long press on the TextView or through the edit item.
            if (description.text.isNullOrBlank()) {
                setEditable(true)
                description.requestFocus()
            }
        }
        descriptionText.linkHandler = LinkClickListener(linkPresenter)
        descriptionText.setOnLongClickListener {
            setEditable(true)
            true
        }
        checkBoxOverlay.setClickListener {
            // The presenter gets the new value before the box flips: an unchecked box sends true
            // and then shows as checked.
            presenter.onCheckChanged(!checkBox.isChecked)
            checkBox.isChecked = !checkBox.isChecked
        }
    }

    /**
     * With true, shows the EditText with the cursor at the end (after "abc" the selection is 3,
     * and 0 when the text is null), opens the keyboard and loads the edit menu. With false, it
     * restores the TextView and the detail menu and hides the keyboard.
     */
    private fun setEditable(editable: Boolean) {
        with(binding) {
            description.isFocusableInTouchMode = editable
            description.isFocusable = editable
            description.visibility = if (editable) View.VISIBLE else View.GONE
            descriptionText.visibility = if (!editable) View.VISIBLE else View.GONE
            if (editable) {
                description.setSelection(description.text?.length ?: 0)
                activity?.let {
                    showKeyboard(it)
                }
                // Clearing the menu before inflating keeps the two menus from stacking in the
                // toolbar.
                toolbar.menu?.clear()
                toolbar.inflateMenu(R.menu.edit_mode_menu)
            } else {
                toolbar.menu?.clear()
                toolbar.inflateMenu(R.menu.check_detail_menu)
                activity?.let {
                    hideKeyboard(it, description)
                }
            }
        }
    }

    private fun confirmDelete() {
        // The dialog's callback calls presenter.reloadOption().
        showDialog(DialogFactory.customInfoDialog { presenter.reloadOption() }, fragmentManager, null)
    }

    @ProvidePresenter
    fun providePresenter(): CheckOptionDetailPresenter {
        // Injection fills the presenter property from the component for this card, and only then
        // is the option id bound to it.
        ComponentManager.instance().getCardComponent(cardId).inject(this)
        presenter.bindCheckOptionId(optionId)
        return presenter
    }

    @ProvidePresenter
    fun provideLinkPresenter(): LinkPresenter {
        // Returns the lateinit property unchanged, so it must already hold a value when this is
        // called.
        return linkPresenter
    }

    override fun hideKeyboard() {
        // Does nothing when the fragment has no activity.
        activity?.let {
            hideKeyboard(it, binding.description)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupViews()
    }

    override fun openUrlActivity(intent: Intent) {
        startActivity(intent)
    }

    override fun showData(data: Pair<CheckOption, List<FollowerItem>>) {
        // Only the option is used here; the follower list in the pair is ignored.
        val option = data.first as CheckOption
        // Leave the text alone while it is being edited
        if (binding.description.visibility != View.VISIBLE) {
            binding.description.setText(option.text)
            binding.descriptionText.text = option.text
        }
        // The check state is applied even during editing.
        binding.checkBox.isChecked = option.isChecked
    }

    override fun showToast(message: String) {
        activity?.let {
            showToastText(it, message)
        }
    }

    companion object {
        /**
         * Stores the ids under the keys that the optionId and cardId getters read.
         */
        fun newInstance(optionId: Long, cardId: Long): CheckOptionDetailFragment {
            val fragment = CheckOptionDetailFragment()
            val args = Bundle()
            args.putLong("OPTION_ID", optionId)
            args.putLong("CARD_ID", cardId)
            fragment.arguments = args
            return fragment
        }
    }
}
