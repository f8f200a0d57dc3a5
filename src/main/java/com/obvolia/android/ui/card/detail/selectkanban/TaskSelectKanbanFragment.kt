/*
 * Lists boards for one card. Tapping a board forwards its value to presenter.addMember. The delete
 * menu item makes the presenter load the card and unassign its group members. The card id travels
 * in the arguments set by newInstance. Presenter calls arrive through the ISelectKanbanView
 * methods, which update the adapter and the progress overlay.
 */
package com.obvolia.android.ui.card.detail.selectkanban

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.adapter.model.ListItem
import app.emoji.model.HostAwareFragment
import app.extensions.ViewBindingProperty
import app.members.ui.TitleDelegate
import app.ui.binding.CardChooseKanbanBinding as FragmentCardChooseKanbanBinding
import boardlist.BoardItemDelegate
import com.obvolia.android.dagger.ComponentManager
import adapters.DelegateAdapter
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R

class TaskSelectKanbanFragment : HostAwareFragment(R.layout.fragment_card_choose_kanban), ISelectKanbanView {

    @InjectPresenter
    lateinit var presenter: SelectKanbanPresenter

    private val binding by ViewBindingProperty(FragmentCardChooseKanbanBinding::bind)

    private val adapter by lazy { KanbanAdapter() }

    /**
     * Read on every access. requireArguments throws if the fragment has no arguments, so instances
     * should come from newInstance.
     */
    private val cardId get() = requireArguments().getLong(CARD_ID)

    override fun setMembers(members: List<ListItem>) {
        adapter.setItems(members)
        // The whole list is redrawn on every update.
        adapter.notifyDataSetChanged()
    }

    override fun showLoading() {
        binding.progress.root.isVisible = true
    }

    override fun hideLoading() {
        binding.progress.root.isVisible = false
    }

    /**
     * Injection must happen before super.onCreate. providePresenter returns the lateinit field,
     * and reading it before inject would throw UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentManager.instance()
            .getCardComponent(cardId)
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        binding.list.apply {
            // The list is marked as having a fixed size, so adapter changes alone do not resize
            // the RecyclerView.
            setHasFixedSize(true)
            adapter = this@TaskSelectKanbanFragment.adapter
        }
    }

    private fun setupToolbar() {
        binding.toolbar.also {
            it.setNavigationOnClickListener(this::navigateBack)
            it.inflateMenu(R.menu.card_kanban_menu)
            it.setOnMenuItemClickListener(this::onMenuItemSelected)
        }
    }

    private fun navigateBack(view: View) {
        presenter.closeView()
    }

    private fun onMenuItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // loadMembers returns Unit, so let turns the result into true to mark the click as
            // handled.
            R.id.action_delete -> presenter.loadMembers().let { true }
            else -> false
        }
    }

    private inner class KanbanAdapter : DelegateAdapter() {

        init {
            // Delegates are registered in init, before the adapter is attached to the list in
            // setupRecyclerView.
            delegatesManager.addDelegate(BoardItemDelegate { presenter.addMember(it) })
            delegatesManager.addDelegate(TitleDelegate())
        }
    }

    @ProvidePresenter
    fun providePresenter(): SelectKanbanPresenter {
        // Returns the instance injected in onCreate, so Moxy uses that object rather than building
        // its own.
        return presenter
    }

    companion object {
        private const val CARD_ID = "CARD_ID"

        fun newInstance(cardId: Long): Fragment {
            return TaskSelectKanbanFragment().apply {
                arguments = Bundle().apply{
                    putLong(CARD_ID, cardId)
                }
            }
        }
    }
}
