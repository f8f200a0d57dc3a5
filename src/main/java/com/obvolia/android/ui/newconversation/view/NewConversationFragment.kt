/*
 * Hosts the new-conversation screen as a Moxy view. Dagger injects the presenter in onCreate and
 * Moxy takes that instance through providePresenter. onViewCreated then wires the toolbar search
 * and the contact list. User actions (back, search text, group and user clicks, dialog
 * confirmation) go to the presenter, and the presenter answers through the INewConversationView
 * methods, which only toggle views or pass the list to the adapter.
 */
package com.obvolia.android.ui.newconversation.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.model.DiffListAdapter
import app.contacts.ContactsListItem as ListItem
import app.dialogs.DialogFactory
import app.emoji.model.HostAwareFragment
import app.extensions.ViewBindingProperty
import app.extensions.showDialog
import app.extensions.showFragmentToastText
import com.jakewharton.rxbinding3.appcompat.queryTextChanges
import app.ui.binding.FragmentNewConversationBinding
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.groupCreateComponent
import com.obvolia.android.ui.newconversation.presenter.NewConversationPresenter
import com.tbruyelle.rxpermissions2.RxPermissions
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R
import tr.StickyHeaderDecoration
import ui.list.delegates.ItemListAdapter
import app.logging.Logger

/**
 * A simple [Fragment] subclass.
 */
class NewConversationFragment : HostAwareFragment(R.layout.fragment_new_conversation),
  INewConversationView {

  /**
   * Field injection fills this in onCreate, and providePresenter hands this same instance to Moxy,
   * so Moxy never builds a presenter of its own.
   */
  @Inject
  @InjectPresenter
  lateinit var presenter: NewConversationPresenter
  private lateinit var itemsAdapter: ItemListAdapter
  private val binding: FragmentNewConversationBinding by ViewBindingProperty(FragmentNewConversationBinding::bind)

  @ProvidePresenter
  fun providePresenter(): NewConversationPresenter = presenter

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection comes before super.onCreate so the lateinit presenter is set before any superclass
    // creation code can reach providePresenter; reading it unset would throw.
    ComponentManager.instance().groupCreateComponent.inject(this)
    super.onCreate(savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Both setups read binding, which is only usable once the view exists, hence here rather than
    // in onCreate.
    setupToolbar()
    setupRecyclerView()
  }

  private fun setupRecyclerView() {
    itemsAdapter = ItemListAdapter(
      onNewGroupClickListener = presenter::onNewGroupClick,
      onUserClickListener = presenter::onUserClick)

    with(binding.list) {
      setHasFixedSize(true)
      // The same layout manager is used by the list and by the sticky-header decoration below.
      val linearLayoutManager = LinearLayoutManager(activity)
      layoutManager = linearLayoutManager
      adapter = itemsAdapter

      val stickyHeader =
        StickyHeaderDecoration(linearLayoutManager, itemsAdapter, binding.sticky)
      addItemDecoration(stickyHeader)
    }
  }

  private fun setupToolbar() {
    with(binding.toolbar) {
      setTitle(R.string.new_conversation_title)
      inflateMenu(R.menu.search_menu)

      // Every step is null-safe: if the menu item, its action view or the SearchView cast is
      // missing, search is silently left unwired and the presenter gets no query stream.
      menu?.findItem(R.id.action_search)?.actionView?.let { ico ->
        (ico as? SearchView)?.let { view ->
          val queryTextChanges = view.queryTextChanges()
          // The stream is handed over unsubscribed; subscribing to it and its lifetime belong to
          // the presenter.
          presenter.observeSearchQuery(queryTextChanges)
          // let the search field take the full toolbar width
          view.maxWidth = Integer.MAX_VALUE
        }
      }

      setNavigationOnClickListener { presenter.onBackClick() }
    }
  }

  override fun setItems(items: List<ListItem>) {
    // Needs itemsAdapter from setupRecyclerView; a call before onViewCreated would throw for the
    // unset lateinit.
    itemsAdapter.submitList(items)
  }

  override fun showContactsDialog() {
    // On confirmation the permission request is built on requireActivity(), which throws if the
    // fragment is no longer attached by then.
    showDialog(
      DialogFactory.contactsPermissionDialog(
        positiveAction = {
          presenter.requestContactsPermission(RxPermissions(requireActivity()))
        }),
      fragmentManager,
      null
    )
  }

  override fun showEmptyContacts(show: Boolean) {
    binding.emptyText.isVisible = show
  }

  override fun showEmptySearchView(show: Boolean) {
    binding.emptySearchText.isVisible = show
  }

  /**
   * List and spinner are kept mutually exclusive: true hides the list and shows progress, false
   * does the reverse.
   */
  override fun showProgress(show: Boolean) {
    Logger.info("showProgress=" + show)
    binding.list.isVisible = !show
    binding.progress.isVisible = show
  }

  override fun showToast(message: String) {
    showFragmentToastText(this, message)
  }
}
