/*
 * Base screen for a chat's media list. It builds a media component from the chat id and media
 * type, creates a MediaListAdapter that routes clicks to the list and link presenters, and loads
 * further pages through a scroll listener. The presenter drives the screen back through the view
 * callbacks, which toggle the empty state, loading bar, error text and retry control. Subclasses
 * supply the concrete views and the presenter. onViewCreated must run initAdapter, setupRecycler
 * and observeScroll in that order.
 */
package com.obvolia.android.ui.media.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.models.attachment.UiChatAttachmentInfo
import app.emoji.model.HostAwareFragment
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.media.MediaComponent
import com.obvolia.android.models.ui.MediaType
import com.obvolia.android.ui.link.presenter.LinkPresenter
import com.obvolia.android.ui.link.view.ILinkView
import com.obvolia.android.ui.media.presenter.BaseChatMediaListPresenter
import com.obvolia.android.ui.views.EmptyStateView
import io.reactivex.disposables.CompositeDisposable
import app.extensions.setClickListener
import app.extensions.showFragmentToastText
import app.chat5.LinkClickListener
import app.adapter.model.ListItem3
import app.attachments4.MediaListAdapter
import moxy.presenter.InjectPresenter
import app.navigation.Direction
import io.reactivex.rxkotlin.addTo
import scroll.ScrollPaginator

abstract class BaseChatMediaFragment(
    @LayoutRes layoutId: Int
) : HostAwareFragment(
    layoutId
), IChatMediaListView,
    ILinkView {

    @InjectPresenter
    lateinit var linkPresenter: LinkPresenter

    fun provideLinkPresenter(): LinkPresenter = linkPresenter

    /**
     * Requires fragment arguments, because chatId calls requireArguments. mediaType comes from the
     * subclass, for example DOCUMENT.
     */
    protected fun buildComponent(): MediaComponent {
        val networkComponent = ComponentManager.instance().getNetworkComponent()
        return networkComponent.mediaBuilder()
            .chatId(chatId)
            .mediaType(mediaType)
            .build()
    }

    abstract val mediaType: MediaType

    protected abstract val recyclerView: RecyclerView
    protected abstract val emptyState: EmptyStateView
    protected abstract val loadingBar: ProgressBar
    protected abstract val errorText: TextView
    protected abstract val retryView: View

    /**
     * Read from the arguments on every access; a missing "CHAT_ID" entry yields 0.
     */
    protected val chatId: Long
        get() = requireArguments().getLong("CHAT_ID")

    /**
     * Cleared when the view is destroyed so a recreated view can reuse it, and disposed only when
     * the fragment itself is destroyed.
     */
    private val disposables = CompositeDisposable()

    abstract val presenter: BaseChatMediaListPresenter<*>

    protected lateinit var adapter: MediaListAdapter

    /**
     * Injection happens before super.onCreate so that injected members exist before the
     * superclass's creation logic runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        buildComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        retryView.setClickListener { presenter.loadMedia() }
        initAdapter()
        setupRecycler()
        observeScroll()
    }


    /**
     * Subclasses may override this, but observeScroll casts the layout manager to
     * LinearLayoutManager, so an override must keep one.
     */
    protected open fun setupRecycler() {
        emptyState.setType(EmptyStateView.PlaceholderType.MY_FILES)
        val list = recyclerView
        list.layoutManager = LinearLayoutManager(context)
        list.setHasFixedSize(true)
        list.adapter = adapter
    }

    private fun initAdapter() {
        adapter = MediaListAdapter(
            linkClickListener = LinkClickListener(linkPresenter),
            fileClickCall = { item -> presenter.openFile(item) },
            openImageCall = { presenter.openImage2(it) }
        )
    }

    private fun observeScroll() {
        val list = recyclerView
        // Removing earlier listeners stops paginators from piling up when the view is recreated.
        list.clearOnScrollListeners()
        val manager = (list.layoutManager as LinearLayoutManager)
        val scrollPaginator = ScrollPaginator(manager)
        scrollPaginator.stateChanges()
            .subscribe { paginator ->
                when (paginator) {
                    // Only the AFTER direction triggers a reset; every other direction is ignored.
                    Direction.AFTER -> presenter.reset()
                    else -> {}
                }
            }
            .addTo(disposables)
        list.addOnScrollListener(scrollPaginator)
    }

    override fun openImage(attachment: UiChatAttachmentInfo) {}

    override fun openUrlActivity(intent: Intent) = startActivity(intent)
    override fun setItems(list: List<ListItem3>) {
        // An empty list shows the empty-state view; one or more items hide it.
        emptyState.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        adapter.setItems(list)
    }

    override fun setLoadingListEnabled(enabled: Boolean) {
        loadingBar.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * Only sets the text; showErrorText controls whether the error text and the retry view are
     * visible.
     */
    override fun showError(error: String) {
        showFragmentToastText(error)
        errorText.text = error
    }

    override fun showErrorText(enabled: Boolean) {
        errorText.visibility = if (enabled) View.VISIBLE else View.GONE
        retryView.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun showToast(text: String) = showFragmentToastText(text)
}
