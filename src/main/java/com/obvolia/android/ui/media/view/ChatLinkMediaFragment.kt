/*
 * Shows a chat's shared links in the list from the docs media layout, with the loading, error and
 * empty states taken from its status block. The inherited base class does the loading and display
 * work. This subclass only supplies the views, the LINK media type and the injected link
 * presenter.
 */
package com.obvolia.android.ui.media.view

import android.os.Bundle
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FragmentDocsMediaBinding
import app.extensions.FragmentViewBindingProperty
import app.extensions.withArguments
import com.obvolia.android.models.ui.MediaType
import com.obvolia.android.ui.media.presenter.ChatMediaLinkPresenter
import com.obvolia.android.ui.views.EmptyStateView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R

class ChatLinkMediaFragment : BaseChatMediaFragment(R.layout.fragment_docs_media) {

    @InjectPresenter
    override lateinit var presenter: ChatMediaLinkPresenter

    override val mediaType: MediaType = MediaType.LINK

    @ProvidePresenter
    fun getPresenterInstance(): ChatMediaLinkPresenter = presenter

    private val bindingDelegate = FragmentViewBindingProperty(this, FragmentDocsMediaBinding::class)

    private val binding: FragmentDocsMediaBinding by bindingDelegate

    override val emptyState: EmptyStateView get() = binding.statusBlock.emptyStateView

    override val retryView: ImageView get() = binding.statusBlock.refreshButton

    override val errorText: TextView get() = binding.statusBlock.errorText

    override val recyclerView: RecyclerView get() = binding.mediaList

    override val loadingBar: ProgressBar get() = binding.statusBlock.progressBar

    /**
     * Injection comes before super.onCreate because getPresenterInstance returns the lateinit
     * presenter, which must be set by then.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        buildComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    companion object LinkMediaFragmentFactory {

        /**
         * The chat id goes into the arguments bundle under "CHAT_ID", the same key the image
         * fragment uses, so it survives fragment recreation.
         */
        fun newInstance(chatId: Long): ChatLinkMediaFragment {
            return ChatLinkMediaFragment()
                .withArguments {
                    putLong("CHAT_ID", chatId)
                }

        }

    }
}
