/*
 * Renders a chat message whose attachment exists locally, such as one still being sent, inside a
 * list that uses Moxy presenters. bind fills the shared header (name, time, avatar) and wires
 * clicks, long clicks and the error menu to ChatInteractionCallbacks by the message's localId. A
 * LocalAttachmentPresenter, created per holder from itemId, calls back into showAttachmentInfo.
 * That method builds a local or remote Uri and picks image, audio or file rendering through
 * AttachmentFiles.
 */
package com.obvolia.android.ui.chat.view.adapter.holders

import android.content.Context
import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import app.adapter.model.ListItem3
import app.adapters.ChatInteractionCallbacks
import app.adapters.ChatItemView
import app.adapters.MessageItem
import app.attachments2.AttachmentFiles
import app.emoji.model.AvatarDelegate
import app.emoji.model.FileViewHolder
import app.extensions.*
import app.extensions.showToastIfAttached
import app.ui.binding.LocalAttachmentBinding
import app.ui.binding.LocalAttachmentImageBinding
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.obvolia.android.dagger.app.GlideApp
import com.obvolia.android.models.db.MetaInfo
import com.obvolia.android.models.db.SendState
import com.obvolia.android.models.domain.ProgressInformation
import com.obvolia.android.ui.chat.presenter.LocalAttachmentPresenter
import com.obvolia.android.ui.chat.view.ILocalAttachmentView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import moxy.MvpDelegate
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R

@Suppress("LeakingThis")
class LocalAttachmentHolder(parentDelegate: MvpDelegate<*>, private val binding: LocalAttachmentImageBinding, private val messageActionListener: ChatInteractionCallbacks) : BaseItemViewHolder(parentDelegate, binding.root), ChatItemView, ILocalAttachmentView {

    companion object {
        /**
         * "HH:mm" gives a 24-hour clock time such as 14:05, using the device's default locale.
         */
        private val TIME_FORMAT = SimpleDateFormat("HH:mm", Locale.getDefault())
    }

    @InjectPresenter
    lateinit var localAttachmentPresenter: LocalAttachmentPresenter

    override fun errorEnabled(enabled: Boolean) {
    }

    override val timeView: TextView get() {
        return binding.time
    }

    /**
     * Moxy calls this to build the presenter, passing the holder's itemId.
     */
    @ProvidePresenter
    fun createPresenter(): LocalAttachmentPresenter {
        return LocalAttachmentPresenter(itemId)
    }

    override val avatarView: ImageView get() {
        return binding.avatar
    }

    override val name: TextView get() {
        return binding.name
    }

    /**
     * prevItem is only handed to bindVisibility, which decides whether the header fields are
     * filled in.
     */
    fun bind(item: MessageItem, prevItem: ListItem3?) {
        super.bindChatItem(item)
        val context = binding.root.context

        // A selected item gets the selection color, and any other item is reset to transparent
        // because holders are reused.
        binding.root.setBackgroundResource(if (item.isSelected) R.color.selectedItemColor else android.R.color.transparent)

        // The name, time and avatar are set only when bindVisibility returns false, and are left
        // as they are otherwise.
        if (!bindVisibility(binding.root, item, prevItem)) {
            binding.name.text = item.user.fullName
            binding.time.text = item.date.formatDate(TIME_FORMAT)
            binding.avatar.setOnClickListener { v -> onItemClick(item, v) }
            val avatarDelegate = AvatarDelegate.createBuilder().setOptionsHolder(item.user).setView(binding.avatar).build()
            avatarDelegate.updateAvatar(false)
        }
        // A tap on the row calls onRetry, a long press calls onDelete, and a tap on the avatar
        // calls onForward, each with the message's localId.
        binding.root.setOnClickListener { v -> onItemOpen(item, v) }
        binding.root.setOnLongClickListener { v -> onItemLongClick(item, v) }
        // The argument is true for every send state except LOADING.
        errorEnabled(item.state != SendState.LOADING)
        // Tapping the error icon opens a popup menu anchored on that same icon.
        binding.localAttach.attachmentError.setOnClickListener { v -> showItemMenu(context, binding.localAttach, item, v) }
    }

    private fun onItemClick(item: MessageItem, v: View) {
        messageActionListener.onForward(item.localId, item.user.id)
    }

    private fun onItemOpen(item: MessageItem, v: View?) {
        messageActionListener.onRetry(item.localId)
    }

    private fun onItemLongClick(item: MessageItem, v: View): Boolean {
        messageActionListener.onDelete(item.localId)
        return true
    }

    /**
     * PopupMenu is used only to inflate the menu and hold the click listener, and MenuPopupHelper
     * then shows that menu with icons forced visible.
     */
    private fun showItemMenu(context: Context, localAttach: LocalAttachmentBinding, item: MessageItem, v: View?) {
        val anchor = localAttach.attachmentError
        val popup = PopupMenu(context, anchor)
        popup.menuInflater.inflate(R.menu.error_message_menu, popup.menu)
        popup.setOnMenuItemClickListener { menuItem -> onItemMenuClick(item, menuItem) }
        val menu = popup.menu as MenuBuilder
        val helper = MenuPopupHelper(context, menu, anchor)
        helper.setForceShowIcon(true)
        helper.show()
    }

    /**
     * try_again calls onMessageLongClick and remove calls onUserClick, both with localId; any
     * other item is ignored, and the click is reported as handled either way.
     */
    private fun onItemMenuClick(item: MessageItem, menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.try_again -> messageActionListener.onMessageLongClick(item.localId)//try again send
            R.id.remove -> messageActionListener.onUserClick(item.localId)//remove send msg
            else -> {
            }
        }
        return true
    }

    /**
     * A null duration is formatted as zero, and the file name is hidden while the progress view is
     * shown.
     */
    private fun bindVideo(meta: MetaInfo) {
        val localAttach = binding.localAttach
        val durationText = formatMinutesSeconds(if (meta.duration != null) meta.duration!!.toInt() else 0)
        localAttach.fileName.visibility = View.GONE
        localAttach.progress.visibility = View.VISIBLE
        localAttach.fileInfo.text = durationText
    }

    /**
     * The date part uses the current time divided by 1000 into whole seconds, so 1_700_000_000_123
     * ms becomes 1_700_000_000, not the file's own time.
     */
    private fun bindFile(meta: MetaInfo) {
        val localAttach = binding.localAttach
        localAttach.fileName.visibility = View.VISIBLE
        localAttach.progress.visibility = View.GONE
        localAttach.fileName.text = meta.file.getLastPathSegment()
        localAttach.fileInfo.text = formatFileSize(meta.size) + " • " +
                (Calendar.getInstance().timeInMillis / 1000).formatDate(FileViewHolder.Companion.getDateFormat())

    }

    /**
     * The corner radius comes from a dimension resource in pixels, and the divider color shows
     * while loading and after a failed load.
     */
    private fun bindImage(uri: Uri) {
        val localAttach = binding.localAttach
        val context = localAttach.root.context
        val corners = context.resources.getDimension(R.dimen.tgz_attachment_image_corners).toInt()
        GlideApp.with(context)
                .load(uri)
                .dontAnimate()
                .transform(RoundedCorners(corners))
                .placeholder(R.color.divider)
                .error(R.color.divider)
                .into(localAttach.preview)
    }

    override fun setProgress(progress: ProgressInformation) {
    }

    /**
     * The preview's visibility follows isImage, while the rendering branch is chosen separately by
     * AttachmentFiles from meta and path.
     */
    override fun showAttachmentInfo(meta: MetaInfo, filename: String, path: String, isImage: Boolean, ext: String) {
        val localAttach = binding.localAttach
        localAttach.preview.visibility = if (isImage) View.VISIBLE else View.GONE
        // A path containing "https:" is treated as remote and gets "?height=50" appended, and any
        // other path is opened as a local file.
        val uri = if (path.contains("https:")) {
            Uri.parse("$path?height=50")
        } else {
            Uri.fromFile(File(path))
        }

        when {
            AttachmentFiles.isImage(meta, path) -> {
                bindImage(uri)
            }
            // Audio attachments are rendered by bindVideo, which shows the duration.
            AttachmentFiles.isAudio(meta, path) -> {
                bindVideo(meta)
            }
            else -> {
                bindFile(meta)
            }
        }
    }

    /**
     * The message is passed to showToastIfAttached using the root view's context.
     */
    override fun showToast(message: String) {
        binding.root.context.showToastIfAttached(message)
    }
}
