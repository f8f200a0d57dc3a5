package com.obvolia.android.ui.mentions

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.adapter.model.AdapterDelegateBase
import app.adapter.model.ListItem2 as ListItem
import app.emoji.model.HostAwareFragment
import app.emoji.model.MainMenuListener
import app.extensions.ViewBindingProperty
import app.ui.mention.MentionDelegateAdapter
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.chatComponent
import app.ui.binding.FragmentMentionsListBinding
import com.obvolia.android.ui.views.EmptyStateView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R

class MentionsListFragment : HostAwareFragment(R.layout.fragment_mentions_list), MentionsListView, MainMenuListener {
    @InjectPresenter
    lateinit var presenter: MentionsListPresenter

    private val bindingDelegate = ViewBindingProperty<MentionsListFragment, FragmentMentionsListBinding>(FragmentMentionsListBinding::bind)
    /**
     * Creation is deferred until setupViews, after createPresenter has injected presenter, which
     * the adapter's init reads.
     */
    private val adapterLazy = lazy { MentionsAdapter() }
    private val adapter: MentionsAdapter by adapterLazy
    private val binding by bindingDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupViews()
    }

    @ProvidePresenter
    fun createPresenter(): MentionsListPresenter {
        // Injection fills the presenter field, which is then handed to Moxy. The presenter clears
        // this component in onDestroy.
        ComponentManager.instance().chatComponent.inject(this)
        return presenter
    }

    private fun setupViews() = with(binding) {
        emptyStateView.setType(EmptyStateView.PlaceholderType.MENTIONS)
        recyclerView.adapter = adapter
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(::navigateBack)
    }

    private fun navigateBack(view: View) {
        presenter.goBack()
    }

    override fun showItems(items: List<ListItem>) {
        adapter.setItems(items)
        // The empty state shows only when there are no mentions.
        binding.emptyStateView.isVisible = items.isEmpty()
    }

    /**
     * Closing from the main menu goes back, the same way the toolbar does.
     */
    override fun onClose() {
        presenter.goBack()
    }

    private inner class MentionsAdapter : AdapterDelegateBase() {
        init {
            delegatesManager.addDelegate(MentionDelegateAdapter(presenter::onMessageClick, presenter::onMessageRead))
        }
    }

    companion object Factory {
        fun create() = MentionsListFragment()
    }
}
