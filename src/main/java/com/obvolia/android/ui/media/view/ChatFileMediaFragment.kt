/*
 * Document-list variant of the chat media screen. It fixes the media type to DOCUMENT, maps the
 * base class's abstract views onto the fragment_docs_media binding, and holds the
 * ChatMediaFilePresenter that Moxy injects under the "presenter" tag.
 */
package com.obvolia.android.ui.media.view

import android.os.Bundle
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FragmentDocsMediaBinding
import com.obvolia.android.models.ui.MediaType
import com.obvolia.android.ui.media.presenter.ChatMediaFilePresenter
import com.obvolia.android.ui.views.EmptyStateView
import app.extensions.FragmentViewBindingProperty
import app.extensions.withArguments
import moxy.presenter.InjectPresenter
import net.obvolia.android.R

class ChatFileMediaFragment : BaseChatMediaFragment(R.layout.fragment_docs_media), IChatFileListView {

    companion object {
        /**
         * The "CHAT_ID" key must match the one that the base class's chatId getter reads.
         */
        fun newInstance(chatId: Long) = ChatFileMediaFragment().withArguments {
            putLong("CHAT_ID", chatId)
        }
    }
    override val mediaType = MediaType.DOCUMENT
    private val binding by FragmentViewBindingProperty(this, FragmentDocsMediaBinding::class)
    /**
     * Each getter reads through the binding on access; the retry control is the status block's
     * refresh button.
     */
    private val previewImage get() = binding.statusBlock.refreshButton
    override val emptyState: EmptyStateView get() = binding.statusBlock.emptyStateView
    override val recyclerView: RecyclerView get() = binding.mediaList
    override val loadingBar: ProgressBar get() = binding.statusBlock.progressBar
    override val errorText: TextView get() = binding.statusBlock.errorText
    override val retryView: ImageView
        get() = previewImage
    @InjectPresenter
    override lateinit var presenter: ChatMediaFilePresenter

    fun getPresenterInstance(): ChatMediaFilePresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // This builds and injects one component. BaseChatMediaFragment.onCreate then builds
        // another component and calls inject again before the rest of creation.
        buildComponent().inject(this)
        super.onCreate(savedInstanceState)
    }
}
