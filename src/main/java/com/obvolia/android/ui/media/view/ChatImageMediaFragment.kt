/*
 * Shows a chat's image attachments as a grid of thumbnails split by full-width date separators,
 * and lets the user open, share or save an image. The inherited base class does the loading and
 * display work, using the views, media type and list presenter supplied by the overrides here. A
 * second presenter handles viewing, sharing and saving, and calls back through the IImageView
 * methods further down. When that presenter calls openPermissionDialog, confirming repeats the
 * share or save request with the same attachment.
 */
package com.obvolia.android.ui.media.view

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.models.attachment.UiAttachmentInfo
import app.models.attachment.UiChatAttachmentInfo
import com.obvolia.android.models.ui.MediaType
import com.obvolia.android.ui.chat.view.ChatImageViewer
import com.obvolia.android.ui.media.presenter.ChatMediaImagePresenter
import com.obvolia.android.ui.photoview.presenter.ImageViewPresenter
import com.obvolia.android.ui.photoview.view.IImageView
import com.obvolia.android.ui.views.EmptyStateView
import app.ui.binding.FragmentImageMediaBinding
import com.tbruyelle.rxpermissions2.RxPermissions
import app.extensions.FragmentViewBindingProperty
import app.extensions.showFragmentToastRes
import app.extensions.showFragmentToastText
import app.extensions.withArguments
import app.attachments4.DateSeparatorItem
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R

class ChatImageMediaFragment : BaseChatMediaFragment(R.layout.fragment_image_media), IImageView {

    /**
     * Handles viewing, sharing and saving single images. It is passed to the full-screen viewer as
     * well as to the share and save requests.
     */
    @InjectPresenter
    lateinit var imageViewPresenter: ImageViewPresenter

    /**
     * Returns the injected instance, so Moxy uses it instead of creating its own. The field must
     * already be injected when Moxy asks for it.
     */
    @ProvidePresenter
    fun getImageViewPresenterInstance(): ImageViewPresenter = imageViewPresenter


    @InjectPresenter
    override lateinit var presenter: ChatMediaImagePresenter

    @ProvidePresenter
    fun getMediaPresenterInstance(): ChatMediaImagePresenter = presenter

    override val mediaType: MediaType = MediaType.IMAGE

    private val bindingDelegate = FragmentViewBindingProperty(this, FragmentImageMediaBinding::class)

    private val binding: FragmentImageMediaBinding by bindingDelegate

    /**
     * These getters read the binding on every access rather than caching the views.
     */
    override val emptyState: EmptyStateView get() = binding.statusBlock.emptyStateView

    override val retryView: ImageView get() = binding.statusBlock.refreshButton

    override val errorText: TextView get() = binding.statusBlock.errorText

    override val recyclerView: RecyclerView get() = binding.mediaList

    override val loadingBar: ProgressBar get() = binding.statusBlock.progressBar


    /**
     * Created lazily because requireActivity throws until the fragment is attached. The same
     * instance is shared by the viewer and by the share and save calls.
     */
    private val dialogHelper: RxPermissions by lazy {
        RxPermissions(requireActivity())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate because both @ProvidePresenter methods return
        // lateinit fields, which throw if read before they are set.
        buildComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun setupRecycler() {

        emptyState.setType(EmptyStateView.PlaceholderType.MY_FILES)

        val layoutManager = GridLayoutManager(activity, spanCount)
        // Date separators take the whole row, media items one column
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            // Example in portrait with 2 columns: a separator returns 2 and takes its own row, and
            // each image returns 1, so images sit two per row. In landscape the same separator
            // returns 4.
            override fun getSpanSize(position: Int): Int {
                // A separator fills the whole row in both orientations.
                return if (adapter.items[position] is DateSeparatorItem) layoutManager.spanCount else 1
            }
        })
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
    }

    /**
     * Evaluates to null and does nothing when the fragment has no context, for example after it is
     * detached.
     */
    private fun shareImage(attachment: UiAttachmentInfo): Unit? = context?.let {
        imageViewPresenter.requestShareImage(
            it,
            dialogHelper,
            attachment
        )
    }


    private fun saveImage(attachment: UiAttachmentInfo): Unit? = context?.let {
        imageViewPresenter.requestSaveImage(
            it,
            dialogHelper,
            attachment
        )
    }


    /**
     * Hands the viewer the shared image presenter and permission helper, so share and save from
     * full screen go through the same flow and callbacks as this fragment.
     */
    override fun openImage(attachment: UiChatAttachmentInfo) {
        ChatImageViewer.create(
            context = context,
            chatId = chatId,
            imageViewPresenter = imageViewPresenter,
            rxPermissions = dialogHelper,
            attachment = attachment,
            fakeTarget = binding.fakeStfalconImage
        )
    }

    /**
     * Any action other than "ACTION_SHARE" is treated as a save. Confirming re-runs the request
     * through the presenter with the same permission helper, while cancelling only closes the
     * dialog.
     */
    override fun openPermissionDialog(action: String, attachment: UiAttachmentInfo) {
        val fragment = this
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.photoview_request_permission)
            .setPositiveButton(

                android.R.string.ok
            ) { dialog, witch ->

                if (action == "ACTION_SHARE") fragment.shareImage(attachment)
                else fragment.saveImage(attachment)

                dialog.dismiss()
            }
            .setNegativeButton(
                android.R.string.no
            ) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    /**
     * The message includes uri.path, the path part of the saved file's Uri, which can be null.
     */
    override fun saveImageSuccess(uri: Uri) {
        showFragmentToastText(
            fragment = this,
            message = getString(R.string.photoview_save_success, uri.path)
        )
    }

    override fun share(shareIntent: Intent) {
        // Wrapping the intent in a chooser lets the user pick the target app each time.
        startActivity(Intent.createChooser(shareIntent, getString(R.string.photoview_share_title)))
    }

    override fun showToast(resId: Int) {
        showFragmentToastRes(this, resId)
    }


    /**
     * Because this is a getter, it follows the current orientation: 4 columns in landscape and 2
     * otherwise.
     */
    private val spanCount: Int
        get() = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 4 else 2

    companion object ImageMediaFragmentFactory {

        /**
         * Arguments in the bundle are restored when the system recreates the fragment, which
         * constructor parameters would not be.
         */
        fun newInstance(chatId: Long): ChatImageMediaFragment {
            return ChatImageMediaFragment()
                .withArguments {
                    putLong("CHAT_ID", chatId)
                }
        }

    }

}
