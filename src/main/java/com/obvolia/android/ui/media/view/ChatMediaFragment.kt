/*
 * Hosts a tabbed media browser for one chat. Tabs arrive from the presenter through showTabs and
 * go into a list adapter. A tab click sends its type back to selectMediaType, and the presenter's
 * onMediaTypeSelected call swaps the matching child list into the container. The chat id travels
 * only through the fragment arguments, which newInstance writes and each child fragment reads
 * back.
 */
package com.obvolia.android.ui.media.view

import android.os.Bundle
import android.view.View
import app.adapter.model.AdapterDelegateBase
import app.adapter.model.ListItem
import app.adapter.model.ListItem2
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.emoji.model.HostAwareFragment
import app.emoji.model.MainMenuListener
import app.extensions.FragmentViewBindingProperty
import app.extensions.withArguments
import app.ui.taskcards.TaskClickDelegate
import com.obvolia.android.app.App
import app.ui.binding.FragmentMediaSelectorBinding
import com.obvolia.android.models.ui.MediaType
import com.obvolia.android.ui.media.presenter.ChatMediaPresenter
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R

class ChatMediaFragment : HostAwareFragment(R.layout.fragment_media_selector), IChatMediaView, MainMenuListener {

    companion object {
        /**
         * The key written here must match the one chatId reads.
         */
        fun newInstance(chatId: Long) = ChatMediaFragment().withArguments {
            putLong("CHAT_ID", chatId)
        }
    }

    @InjectPresenter
    lateinit var presenter: ChatMediaPresenter

    @ProvidePresenter
    fun providePresenter(): ChatMediaPresenter = presenter

    private val binding: FragmentMediaSelectorBinding by FragmentViewBindingProperty(this, FragmentMediaSelectorBinding::class)

    private val adapterLazy by lazy {
        MediaTabsAdapter()
    }

    /**
     * The getter re-reads the arguments on every access. requireArguments throws if the fragment
     * was built without arguments.
     */
    private val chatId: Long
        get() = requireArguments().getLong("CHAT_ID")

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected members are already set when the
        // superclass's creation logic runs.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        initAdapter()

        // Every new view starts on the image tab, including after the view is recreated.
        presenter.selectMediaType(MediaType.IMAGE)
    }

    override fun showTabs(tabs: List<ListItem>) {
        adapterLazy.setItems(tabs as List<ListItem2>)
    }

    override fun onMediaTypeSelected(type: MediaType) {
        // Any type other than IMAGE or DOCUMENT falls through to the link list.
        val fragment = when(type) {
            MediaType.IMAGE -> ChatImageMediaFragment.newInstance(chatId)
            MediaType.DOCUMENT -> ChatFileMediaFragment.newInstance(chatId)
            else -> ChatLinkMediaFragment.newInstance(chatId)
        }

        // replace removes the current child first, so only one media list is shown at a time, and
        // no back-stack entry is added.
        childFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commit()
    }

    private inner class MediaTabsAdapter : AdapterDelegateBase() {
        init {
            // The click delegate passes an untyped value that is cast to MediaType before it
            // reaches the presenter.
            delegatesManager.addDelegate(TaskClickDelegate { type -> presenter.selectMediaType(type as MediaType) } as AdapterDelegate<List<ListItem2>>)
        }
    }

    private fun initAdapter() {
        binding.fileTabs.adapter = adapterLazy
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
    }

    private fun onNavigationClick(view: View) {
        onClose()
    }

    override fun onClose() {
        // Both the toolbar's navigation button and the menu close callback end in the presenter's
        // goBack.
        presenter.goBack()
    }
}
