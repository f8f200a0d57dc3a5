/*
 * Shows one offline card with its title, description, type, like state, follower count, author and
 * date, and lets the user edit, archive, unarchive or like it. CardDetailOfflinePresenter pushes
 * data in through setCardModel and receives every user action. The fragment toggles between a read
 * mode and an edit mode by changing field focusability, swapping the description between a text
 * view and an edit field, and re-inflating the toolbar menu. The like state lives in `liked` and
 * is flipped on screen before the presenter is told.
 */
package com.obvolia.android.ui.card.detail.offline

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.cards4.Card as CardState
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.models.domain.CardOfflineWithRelations
import com.obvolia.android.ui.link.presenter.LinkPresenter
import com.obvolia.android.ui.link.view.ILinkView
import app.emoji.model.AvatarDelegate
import app.emoji.model.HostAwareFragment
import app.ui.binding.FragmentCardDetailOfflineBinding
import app.dialogs.DialogFactory
import app.extensions.FragmentViewBindingProperty
import app.extensions.KeyboardUtils
import app.extensions.animateVisibility
import app.extensions.formatRelativeDate
import app.extensions.setClickListener
import app.extensions.setOnDebouncedClick
import app.extensions.showDialog
import app.extensions.showToastText
import app.attachments2.KeyboardVisibilityListener
import app.chat5.LinkClickListener
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R
import java.util.Locale

class CardDetailOfflineFragment : HostAwareFragment(R.layout.fragment_card_detail_offline),
        KeyboardVisibilityListener.Callback, ICardDetailOfflineView, ILinkView {

    @InjectPresenter
    lateinit var presenter: CardDetailOfflinePresenter

    @InjectPresenter
    lateinit var linkPresenter: LinkPresenter

    private val binding by FragmentViewBindingProperty(this, FragmentCardDetailOfflineBinding::class)

    /**
     * Stays null until setCardModel runs. Until then the like click's requireNotNull throws, and
     * setLikeAndCount leaves it null.
     */
    private var liked: Boolean? = null

    /**
     * Yields only the id of the serialized CardState argument, which createPresenter uses to look
     * up the card component.
     */
    private val cardState
        get() = (requireArguments().getSerializable(ARG_CARD_STATE) as CardState).id

    /**
     * The card's justCreated flag from the same argument, forwarded once to presenter.setEdited in
     * onCreate.
     */
    private val isEditableState
        get() = (requireArguments().getSerializable(ARG_CARD_STATE) as CardState).justCreated

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.setEdited(isEditableState)
    }

    /**
     * Keyboard callbacks are dropped while paused and registered again in onResume.
     */
    override fun onPause() {
        super.onPause()
        KeyboardVisibilityListener.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        KeyboardVisibilityListener.register(activity, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KeyboardVisibilityListener.register(activity, this)
        setupToolbar()
        setupListeners()
    }

    /**
     * Both description views get the same text because setEditMode shows only one of them at a
     * time.
     */
    override fun setCardModel(cardModel: CardOfflineWithRelations) = with(binding) {
        val card = cardModel.card
        titleView.setText(card.title)
        descriptionEdit.setText(card.description)
        descriptionText.text = card.description
        cardType.text = getString(card.type.res)
            .uppercase(Locale.getDefault())
        liked = card.isLiked
        favorite.setImageResource(
            if (card.isLiked) R.drawable.ic_star_24dp
            else R.drawable.ic_star_empty_24dp
        )
        followers.text = card.followersCount.toString()
        date.text = formatRelativeDate(card.createdAt)
        cardStatus.isVisible = card.isArchived
        // With no author, the avatar, name and profile click handlers are left as they were.
        cardModel.author?.let { author ->
            AvatarDelegate.createBuilder()
                .setOptionsHolder(author)
                .setFontSize(10)
                .setView(binding.avatar)
                .build().apply {
                    updateAvatar(false)
                }
            binding.author.text = author.fullName
            binding.avatar.setClickListener {
                presenter.openProfile(author.id)
            }
            binding.author.setClickListener {
                presenter.openProfile(author.id)
            }
            binding.date.setClickListener {
                presenter.openProfile(author.id)
            }
        }
        // Only one of archive and unarchive is visible, chosen by the card's archived flag.
        toolbar.menu.findItem(R.id.action_archive)?.isVisible = !card.isArchived
        toolbar.menu.findItem(R.id.action_unarchive)?.isVisible = card.isArchived
    }

    override fun showToast(message: String) {
        activity?.showToastText(message)
    }

    override fun openUrlActivity(intent: Intent) {
        startActivity(intent)
    }

    /**
     * The argument is the keyboard's visibility, so the bottom actions hide while the keyboard is
     * open.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        binding.bottomActions.animateVisibility(!isVisible)
    }

    private fun setupToolbar() = with(binding) {
        toolbar.setNavigationOnClickListener {
            presenter.onBackClick()
        }
        toolbar.inflateMenu(R.menu.card_detail_menu)
        // Share and copy-link are hidden here. They must be hidden again in setEditMode, because
        // re-inflating the menu brings them back.
        toolbar.menu.findItem(R.id.action_share).isVisible = false
        toolbar.menu.findItem(R.id.action_copy_link).isVisible = false
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_edit -> {
                    // A focusable title means edit mode is already on, so nothing changes. The
                    // click is still consumed.
                    if (binding.titleView.isFocusable.not()) {
                        setEditMode(true)
                        binding.titleView.requestFocus()
                    }
                    return@setOnMenuItemClickListener true
                }
                R.id.action_save -> {
                    // Edit mode is left first. The presenter then receives whatever text the title
                    // and description edit fields hold at that moment.
                    setEditMode(false)
                    activity?.let { KeyboardUtils.hideKeyboard(it) }
                    presenter.updateCard(
                        binding.titleView.text.toString(),
                        binding.descriptionEdit.text.toString()
                    )
                    return@setOnMenuItemClickListener true
                }
                R.id.action_archive -> {
                    // Archiving needs confirmation through a dialog, while unarchiving calls the
                    // presenter at once.
                    showArchiveWarningDialog()
                    return@setOnMenuItemClickListener true
                }
                R.id.action_unarchive -> {
                    presenter.archive(false)
                    return@setOnMenuItemClickListener true
                }
            }
            // Any other item id is reported as unhandled.
            return@setOnMenuItemClickListener false
        }
    }

    private fun setupListeners() = with(binding) {
        favorite.setOnDebouncedClick(
            ::setLikeAndCount,
            { presenter.addLike(requireNotNull(liked)) }
        )
        titleView.setClickListener {
            // A tap enters edit mode only on a blank title. A filled title needs a long press.
            if (titleView.text.isNullOrBlank()) {
                setEditMode(true)
                titleView.requestFocus()
            }
        }
        titleView.setOnLongClickListener {
            // When the title is already editable, returning false leaves the long press to the
            // view's default handling.
            if (it.isFocusable.not()) {
                setEditMode(true)
                it.requestFocus()
                return@setOnLongClickListener true
            }
            return@setOnLongClickListener false
        }
        // Links in the read-only description are passed to linkPresenter.
        descriptionText.linkHandler = LinkClickListener(linkPresenter)
        // This always enters edit mode. The result of requestFocus becomes the handler's consumed
        // flag.
        descriptionText.setOnLongClickListener {
            setEditMode(true)
            descriptionEdit.requestFocus()
        }
        descriptionEdit.setClickListener {
            if (descriptionEdit.text.isNullOrBlank()) {
                setEditMode(true)
                descriptionEdit.requestFocus()
            }
        }

    }

    /**
     * Other handlers check focusability to tell whether edit mode is on. The keyboard is dismissed
     * in both directions.
     */
    private fun setEditMode(editable: Boolean) = with(binding) {
        titleView.isFocusableInTouchMode = editable
        titleView.isFocusable = editable
        descriptionEdit.isFocusableInTouchMode = editable
        descriptionEdit.isFocusable = editable
        descriptionEdit.isVisible = editable
        descriptionText.isVisible = editable.not()
        KeyboardUtils.dismissKeyboard(requireActivity())
        if (editable) {
            // Clearing the menu before inflating stops the two menus from stacking into one
            // toolbar.
            binding.toolbar.menu?.clear()
            binding.toolbar.inflateMenu(R.menu.edit_mode_menu)
        } else {
            binding.toolbar.menu?.clear()
            binding.toolbar.inflateMenu(R.menu.card_detail_menu)
            binding.toolbar.menu.findItem(R.id.action_share).isVisible = false
            binding.toolbar.menu.findItem(R.id.action_copy_link).isVisible = false
        }
    }

    /**
     * The icon is chosen from the old value before the toggle. For example, liked true shows the
     * empty star and leaves liked false, while null shows the filled star and stays null.
     */
    private fun setLikeAndCount() = with(binding) {
        binding.favorite.setImageResource(
            if (liked == true) R.drawable.ic_star_empty_24dp
            else R.drawable.ic_star_24dp
        )
        liked = liked?.not()
    }

    private fun showArchiveWarningDialog() {
        showDialog(
            dialog = DialogFactory.archiveWarningDialog {
                // archive is called with no argument here, while unarchive passes false
                // explicitly.
                presenter.archive()
            },
            fm = fragmentManager,
            tag = null
        )
    }

    // The card component injects the presenter into this fragment before it is handed out.
    @ProvidePresenter
    fun createPresenter() = ComponentManager.instance()
        .getCardComponent(cardState)
        .apply { inject(this@CardDetailOfflineFragment) }
        .run { presenter }

    @ProvidePresenter
    fun provideLinkPresenter() = linkPresenter

    companion object {

        private const val ARG_CARD_STATE = "CARD_STATE"

        /**
         * The whole CardState is stored as a Serializable. The cardState and isEditableState
         * getters both read it back.
         */
        fun newInstance(cardState: CardState) = CardDetailOfflineFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_CARD_STATE, cardState)
            }
        }
    }
}
