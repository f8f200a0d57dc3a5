/*
 * Shows a search screen over chats and contacts. Text typed into the search field reaches
 * ChatSearchPresenter as a stream, and the presenter sends results back through setItems into a
 * ChatListAdapter. Taps on a contact or chat and the toolbar's up button are passed on to the
 * presenter. The presenter comes from the chat search component and is assigned by Moxy, so
 * members that read it must run after injection. The presenter also drives the loading indicator,
 * the contacts permission dialog and error toasts.
 */
package com.obvolia.android.ui.chatsearch

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.emoji.model.HostAwareFragment
import app.chatlist.ChatListAdapter
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.chatSearchComponent
import app.ui.binding.FragmentChatSearchBinding
import app.dialogs.DialogFactory
import com.tbruyelle.rxpermissions2.RxPermissions
import app.extensions.FragmentViewBindingProperty
import app.extensions.showDialog
import app.extensions.showFragmentToastText
import com.jakewharton.rxbinding3.widget.textChanges
import app.adapter.model.ListItem
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R

class ChatSearchFragment : HostAwareFragment(R.layout.fragment_chat_search), ChatSearchView {
    companion object {
        fun create() = ChatSearchFragment()
    }

    @InjectPresenter
    lateinit var presenter: ChatSearchPresenter

    /**
     * Lazy because the presenter method references can only be taken once Moxy has set presenter.
     * The adapter is then built a single time for this fragment instance.
     */
    private val adapter by lazy {
        ChatListAdapter(
            presenter::onContactSelected,
            presenter::onChatSelected
        )
    }

    private fun setupRecyclerView() = with(binding.contactsList) {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(activity)
        adapter = this@ChatSearchFragment.adapter
    }

    private fun onNavigateUp(view: View) {
        presenter.onBackClicked()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(::onNavigateUp)
    }


    private val binding by FragmentViewBindingProperty(this, FragmentChatSearchBinding::class)

    @ProvidePresenter
    fun createPresenter() = ComponentManager.instance().chatSearchComponent.run {
        inject(this@ChatSearchFragment)
        presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter receives the whole change stream at once and decides itself how to react
        // to each edit.
        presenter.observeSearchText(binding.searchText.textChanges())
        setupRecyclerView()
        setupToolbar()

    }

    override fun setChatOpenLoading(enabled: Boolean) {
        binding.loader.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun setItems(items: List<ListItem>) {
        adapter.submitList(items)
    }

    override fun showContactsDialog() {
        showDialog(
            DialogFactory.contactsPermissionDialog {
                // RxPermissions is created on the host activity only when the user confirms the
                // dialog.
                presenter.requestContactsPermission(RxPermissions(requireActivity()))
            }, fragmentManager, null
        )
    }

    override fun showError(error: String) {
        showFragmentToastText(error)
    }


}
