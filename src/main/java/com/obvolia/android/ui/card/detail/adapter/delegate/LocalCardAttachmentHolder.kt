/*
 * Binds one locally stored card attachment into a list row and acts as the view for its own
 * LocalCardAttachmentPresenter. The presenter is built by createPresenter from the bound item id
 * and the card id, and it drives the row through showAttachmentInfo, errorEnabled and showToast.
 * showAttachmentInfo picks one display per attachment: a Glide image preview, an audio duration,
 * or a file name and size. Tapping the error marker opens a popup menu offering removal or
 * resending, and the choice goes to viewActions as an ICardDetailView action that carries the
 * item's local id.
 */
package com.obvolia.android.ui.card.detail.adapter.delegate

import actions.ViewActions
import android.content.Context
import android.net.Uri
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import app.attachments2.AttachmentFiles
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.obvolia.android.dagger.app.GlideApp
import com.obvolia.android.models.db.MetaInfo
import com.obvolia.android.models.domain.ProgressInformation
import com.obvolia.android.ui.card.detail.ICardDetailView
import com.obvolia.android.ui.card.detail.LocalCardAttachmentPresenter
import com.obvolia.android.ui.chat.view.ILocalAttachmentView
import com.obvolia.android.ui.chat.view.adapter.holders.BaseItemViewHolder
import app.ui.binding.LocalAttachmentBinding as TgzLocalAttachmentBinding
import app.extensions.*
import app.extensions.showToastIfAttached
import app.attachment4.LocalCardAttachmentItem
import moxy.MvpDelegate
import moxy.presenter.InjectPresenter
import net.obvolia.android.R
import java.io.File

class LocalCardAttachmentHolder(
    private val binding: TgzLocalAttachmentBinding,
    parentDelegate: MvpDelegate<*>,
    private val viewActions: ViewActions,
    private val cardId: Long
) : BaseItemViewHolder(parentDelegate, binding.root), ILocalAttachmentView {

    @Suppress("unused")
    @InjectPresenter
    lateinit var localCardAttachmentPresenter: LocalCardAttachmentPresenter

    /**
     * The item is bound first, then the error marker is wired. The click listener captures this
     * item, so rebinding the row to another item replaces the listener and its target.
     */
    fun bindAttachment(item: LocalCardAttachmentItem) {
        bindIdentifiedItem(item)

        val context = binding.root.context
        binding.attachmentError.setOnClickListener {
            showErrorMenu(context, binding, this, item, it)
        }
    }

    /**
     * Called from the presenter binder. It reads getBoundItemId() at that moment, so the presenter
     * tracks whichever item is bound when a presenter is first requested.
     */
    fun createPresenter(): LocalCardAttachmentPresenter {
        return LocalCardAttachmentPresenter(getBoundItemId(), cardId)
    }

    override fun errorEnabled(enabled: Boolean) {
        // GONE rather than INVISIBLE, so a hidden marker takes no room in the row.
        binding.attachmentError.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun setProgress(progress: ProgressInformation) {

    }

    override fun showAttachmentInfo(meta: MetaInfo, filename: String, path: String, isImage: Boolean, ext: String) {
        binding.preview.visibility = if (isImage) View.VISIBLE else View.GONE

        val uri = Uri.fromFile(File(path))
        // Only the first matching branch runs. A file that passes isImage never has its size or
        // duration text set here.
        when {
            AttachmentFiles.isImage(meta, path) -> {
                showImagePreview(uri)
            }
            AttachmentFiles.isAudio(meta, path) -> {
                showDuration(meta)
            }
            else -> {
                showFileInfo(meta)
            }
        }
    }

    private fun showDuration(meta: MetaInfo) {
        // A missing duration is shown as zero.
        binding.fileInfo.text = formatMinutesSeconds(meta.duration ?: 0)
    }

    private fun showFileInfo(meta: MetaInfo) {
        binding.apply {
            fileName.text = meta.file
            fileInfo.text = formatFileSize(meta.size)
        }
    }

    private fun showImagePreview(uri: Uri?) {
        val context = binding.root.context
        // The dimension is truncated to whole pixels for RoundedCorners.
        val cornerRadius = context.resources.getDimension(R.dimen.tgz_attachment_image_corners).toInt()

        GlideApp.with(context)
            .load(uri)
            .dontAnimate()
            .transform(RoundedCorners(cornerRadius))
            .placeholder(R.color.divider)
            .error(R.color.divider)
            .into(binding.preview)
    }

    override fun showToast(message: String) {
        showToastIfAttached(binding.root.context, message)
    }

    companion object {

        private fun showErrorMenu(
            context: Context,
            binding: TgzLocalAttachmentBinding,
            holder: LocalCardAttachmentHolder,
            item: LocalCardAttachmentItem,
            view: View
        ) {
            PopupMenu(context, binding.attachmentError).apply {
                menuInflater.inflate(R.menu.error_message_menu, menu)
                setOnMenuItemClickListener {
                    onErrorMenuItemClick(holder, item, it)
                }
                // Shown through MenuPopupHelper so that menu icons are displayed
                MenuPopupHelper(context, menu as MenuBuilder, binding.attachmentError).apply {
                    setForceShowIcon(true)
                    show()
                }
            }
        }

        /**
         * Returns true for every item, so the click counts as handled even for ids other than
         * remove and try_again, which dispatch nothing.
         */
        private fun onErrorMenuItemClick(holder: LocalCardAttachmentHolder, item: LocalCardAttachmentItem, menuItem: MenuItem): Boolean {
            val action = when (menuItem.itemId) {
                R.id.remove -> {
                    ICardDetailView.Action.OnRemoveLocalAttachmentClick(item.getLocalId())
                }
                R.id.try_again -> {
                    ICardDetailView.Action.OnResendLocalAttachmentClick(item.getLocalId())
                }
                else -> {
                    return true
                }
            }
            holder.viewActions.accept(action)
            return true
        }
    }
}
