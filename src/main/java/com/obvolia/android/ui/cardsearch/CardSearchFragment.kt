/*
 * Shows a list of cards for the filter type passed in through the fragment arguments. The toolbar
 * holds either a search field or a title with an add action. Moxy builds the presenter through
 * providePresenter, which injects dependencies and hands over the filter type before returning.
 * onViewCreated sets up the toolbar and the list. The adapter exists only after the presenter
 * calls onCurrentUserIdLoaded, so that call must come before any setItems, or the lateinit adapter
 * throws.
 */
package com.obvolia.android.ui.cardsearch

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.emoji.model.HostAwareFragment
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.cardSearchComponent
import app.ui.binding.CardSearchBinding as FragmentCardSearchBinding
import com.obvolia.android.ui.card.create.CardCreateFragment.InitialTab as CardCreateTab
import com.obvolia.android.ui.groupspace.view.adapters.delegate.items.GroupSpaceAction
import com.obvolia.android.ui.tasks.taskcommon.dialog.CommonTasksDelegate
import app.extensions.FragmentViewBindingProperty
import app.extensions.setClickListener
import app.extensions.withArguments
import app.adapter.model.Identifiable
import app.adapter.model.ListItem
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R
import com.jakewharton.rxbinding3.widget.textChanges

class CardSearchFragment :
    HostAwareFragment(R.layout.fragment_card_search),
    ICardSearchView {
    private val binding by FragmentViewBindingProperty(this, FragmentCardSearchBinding::class)

    @InjectPresenter
    lateinit var presenter: CardSearchPresenter

    /**
     * Read again from the arguments on every access. The value is whatever newInstance stored,
     * possibly null. requireArguments throws if the fragment has no arguments bundle.
     */
    private val filtrableType: Identifiable?
        get() {
            val bundle = requireArguments()
            // The typed getSerializable overload exists only from API 33
            return if (Build.VERSION.SDK_INT >= 33) {
                bundle.getSerializable(FILTRABLE_TYPE, Identifiable::class.java)
            } else {
                bundle.getSerializable(FILTRABLE_TYPE) as Identifiable?
            }
        }

    lateinit var adapter: CommonTasksDelegate

    private fun bindSearchInput() {
        binding.clear.setClickListener {
            binding.searchText.setText("")
        }

        // The presenter receives the observable of text changes. Clearing sets empty text, which
        // goes through the same stream, so the presenter sees the empty query.
        presenter.observeQueryChanges(binding.searchText.textChanges())
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(::handleNavigationClick)

        // Group tasks and group ideas replace the search field with a title and an add menu. Any
        // other type, including null, keeps the search field, wires it to the presenter and
        // returns early, so no title is set.
        val titleRes = when (val type = filtrableType) {
            is GroupSpaceAction.GroupTasks -> {
                binding.toolbar.removeView(binding.searchRoot)
                binding.toolbar.inflateMenu(R.menu.add_menu)
                binding.toolbar.setOnMenuItemClickListener(::handleTaskMenuItem)

                R.string.group_tasks_title
            }
            is GroupSpaceAction.GroupIdeas -> {
                binding.toolbar.removeView(binding.searchRoot)
                binding.toolbar.inflateMenu(R.menu.add_menu)
                binding.toolbar.setOnMenuItemClickListener(::handleIdeaMenuItem)
                (filtrableType as GroupSpaceAction.GroupIdeas).title

                R.string.group_ideas_title
            }
            else -> {
                bindSearchInput()

                // Leaves setupToolbar, which skips setTitle below.
                return
            }
        }

        binding.toolbar.setTitle(getText(titleRes))
    }

    private fun setupRecyclerView() {
        binding.cardsRecyclerView.setHasFixedSize(true)

        // The cast assumes the RecyclerView still has a SimpleItemAnimator, the default type.
        // Turning off change animations redraws items updated by submitList without a cross-fade.
        val itemAnimator = binding.cardsRecyclerView.itemAnimator

        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        binding.cardsRecyclerView.setLayoutManager(LinearLayoutManager(activity))
        binding.emptyStateView.setTypeByCards(filtrableType)
    }

    @ProvidePresenter
    fun providePresenter(): CardSearchPresenter {
        // Injection fills the presenter field, which this method then configures and returns to
        // Moxy through the binder.
        ComponentManager.instance().cardSearchComponent.inject(this)
        // Passed before the presenter is returned, so it knows the filter type before Moxy
        // attaches the view.
        presenter.setFiltrableType(filtrableType)

        return presenter
    }

    override fun onCurrentUserIdLoaded(currentUserId: Long) {
        // The adapter is built here and not in onViewCreated because it needs the current user id.
        adapter = CommonTasksDelegate(currentUserId, presenter.getItemListener())
        binding.cardsRecyclerView.setAdapter(adapter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupRecyclerView()
    }

    override fun setItems(items: List<ListItem>) {
        adapter.submitList(items)

        // For example, an empty list shows the empty-state view, and any non-empty list hides it.
        binding.emptyStateView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun showLoading(isLoading: Boolean) {
        binding.hiveProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun handleNavigationClick(view: View) {
        presenter.onBackClicked()
    }

    /**
     * Returns true only for action_add, which consumes the click. The cast holds because this
     * listener is set only for the GroupIdeas case. The tab is passed as the enum ordinal.
     */
    private fun handleIdeaMenuItem(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.action_add -> {
                presenter.openCardCreation(
                    (filtrableType as GroupSpaceAction.GroupIdeas).groupId,
                    CardCreateTab.IDEA.ordinal
                )

                true
            }
            else -> false
        }

    /**
     * Same as the ideas handler, but for GroupTasks, opening creation on the TASK tab.
     */
    private fun handleTaskMenuItem(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.action_add -> {
                presenter.openCardCreation(
                    (filtrableType as GroupSpaceAction.GroupTasks).groupId,
                    CardCreateTab.TASK.ordinal
                )

                true
            }
            else -> false
        }

    companion object {
        private const val FILTRABLE_TYPE = "FILTRABLE_TYPE"

        /**
         * Stores the type under FILTRABLE_TYPE for the getter above to read back. A null type
         * stores null, which leaves the screen in search mode.
         */
        fun newInstance(filtrableType: Identifiable?): CardSearchFragment =
            CardSearchFragment().withArguments {
                putSerializable(FILTRABLE_TYPE, filtrableType)
            }
    }
}
