/*
 * Shows a list of chats that reacts to taps and swipes and passes every action to
 * VeltaVikPresenter. The presenter comes from dependency injection inside providePresenter, and
 * Moxy then assigns it to the field. The adapter and swipe callback read that field lazily, so
 * they must not be touched before it is set. onViewCreated wires up the list and toolbar, and
 * setItems later fills the adapter and switches the empty state on or off.
 */
package com.obvolia.android.ui.veltavik

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.SimpleItemAnimator
import app.emoji.model.HostAwareFragment
import ui.chat.ChatListAdapter
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.networkComponent
import app.ui.binding.CardsChatsFragmentBinding as FragmentCardsChatsBinding
import com.obvolia.android.ui.views.EmptyStateView
import app.extensions.FragmentViewBindingProperty
import app.adapter.model.ListItem
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R
import app.chatlist.swipe.SwipeMuteCallback

class VeltaVikFragment : HostAwareFragment(R.layout.fragment_cards_chats), VeltaVikView {

    companion object {
        fun newInstance() = VeltaVikFragment()
    }

    private val binding: FragmentCardsChatsBinding by FragmentViewBindingProperty(this, FragmentCardsChatsBinding::class)

    @InjectPresenter
    lateinit var presenter: VeltaVikPresenter

    /**
     * Lazy so the lateinit presenter is read only on first use; reading it before it is set would
     * throw.
     */
    private val adapter by lazy { ChatListAdapter(presenter::onChatClick) }
    private val swipeCallback by lazy { SwipeMuteCallback(adapter, presenter::toggleNotification) }

    @ProvidePresenter
    fun providePresenter(): VeltaVikPresenter {
        // Injection fills the presenter field itself, so returning that field hands Moxy the
        // injected instance.
        ComponentManager.instance().networkComponent.teamsComponent().inject(this)
        return presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupToolbar()
    }

    private fun setupRecyclerView() {
        binding.emptyStateView.setType(EmptyStateView.PlaceholderType.CARDS_CHATS)
        binding.cardsChatsList.apply {
            setHasFixedSize(true)
            adapter = this@VeltaVikFragment.adapter
            ItemTouchHelper(swipeCallback).attachToRecyclerView(this)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    private fun setupToolbar() = with(binding) {
        toolbar.setNavigationOnClickListener(::onNavigateUp)
    }

    private fun onNavigateUp(v: View) {
        presenter.navigateBack()
    }

    override fun setItems(items: List<ListItem>) {
        adapter.submitList(items)
        // The loading placeholder counts as an item, so the empty state stays hidden until a list
        // with no items arrives.
        binding.emptyStateView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }
}
