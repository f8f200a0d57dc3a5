package com.obvolia.android.ui.chat.view

import android.content.Intent
import android.Manifest
import android.os.Environment
import com.obvolia.android.refactoring.feature.imagepickerpreview.ui.ImagePickerPreviewActivity
import com.obvolia.android.ui.profile.ProfileActivity
import com.obvolia.android.ui.videoplayer.PlayerActivity
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.annotation.GraphicsMode
import android.net.Uri
import android.provider.MediaStore
import com.obvolia.android.ui.mediapicker.MediaPickerDialogFragment
import com.obvolia.android.ui.mediapicker.MediaPickerPresenter
import media.MediaObserver
import android.os.Looper
import android.view.MenuItem
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ListView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import android.widget.TextView
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration
import android.view.Menu
import android.view.View
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.adapter.model.DelegateListAdapter
import app.adapters.MessageItem
import app.bus.PublishEventBus
import app.chat.sync.DatabaseFactory
import app.injection4.ServerChatMapper
import app.serialization.appGson
import app.sync2.MessageCallback
import com.linkedin.android.spyglass.ui.MentionsEditText
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.server.MessageSendModel
import com.obvolia.android.models.server.MessageServerModel
import com.obvolia.android.models.server.ServerChat
import com.obvolia.android.models.server.SettingsModel
import com.obvolia.android.data.background.service.BackgroundJobService
import com.obvolia.android.ui.card.create.CardCreateActivity
import com.obvolia.android.ui.share.selectchat.view.SelectChatDialogFragment
import android.content.ClipboardManager
import android.content.Context
import app.emoji.model.ConfirmDialogFragment
import org.robolectric.shadows.ShadowToast
import net.obvolia.android.R
import net.obvolia.standin.StandInServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testing.ComposeTree
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import group.repository.GroupDbStore
import app.injection4.GroupMapper
import com.obvolia.android.models.server.GroupServerModel
import testing.PickedFiles
import testing.StandInSession
import testing.StandInSession.hold
import testing.StandInSession.tap
import testing.StandInSession.waitFor

/**
 * What a person does with the messages of a chat on the chat screen (select, reply, forward, edit, delete, copy, tap
 * a link, answer a bot's keyboard), run by the real App against the server stand-in: the selection's action mode and the send field drive it.
 */
@RunWith(RobolectricTestRunner::class)
class ChatMessageActionsTest {

    companion object {
        // Started before the application is created, whose HTTP client takes the JVM's trust store then.
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer.start()
            server.useFromThisJvm()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var token: String
    private var chatId = 0L
    private var me = 0L
    private lateinit var screen: ActivityController<ChatActivity>
    private lateinit var fragment: ChatViewFragment

    private fun call(method: String, vararg params: Pair<String, Any>) = StandInSession.call(token, method, *params)

    /** The chat's messages on the stand-in, oldest first. */
    private fun serverMessages() =
        call("message.list", "chat_id" to chatId, "limit" to 20)["messages"].asJsonArray.map { it.asJsonObject }.sortedBy { it["id"].asLong }

    /**
     * Signed in with an organisation of one's own, whose private chat (or a group's, [inAGroup]), stored as the chat
     * sync stores it, holds [texts] sent by the person; then the chat screen, opened on it.
     */
    private fun openChatWith(vararg texts: String, inAGroup: Boolean = false, beforeOpening: () -> Unit = {}) {
        val tokenJson = StandInSession.signIn(server, "15550100")
        token = tokenJson["access_token"].asString
        val organisation = call("organization.create", "title" to "Acme")
        me = organisation["creator_id"].asLong
        // The settings sign-in stores: the edit window and the file size limit.
        StandInSession.storeSession(tokenJson, organisation["id"].asLong, me)
            .setSettings(appGson().fromJson(call("user.settings"), SettingsModel::class.java))
        val group = if (inAGroup) call("group.create", "org_id" to organisation["id"].asLong, "title" to "Builders",
            "privacy_policy" to "legacy", "type" to "team", "tag" to "team") else null
        val chat = group?.get("chat")?.asJsonObject ?: call("chat.get_private", "org_id" to organisation["id"].asLong, "user_id" to me)
        chatId = chat["id"].asLong
        texts.forEach { call("message.create", "chat_id" to chatId, "body" to it) }
        val db = Room.databaseBuilder(app, TgzDatabase::class.java, "obvolia_db").allowMainThreadQueries().build()
        // The person, as sign-in stores them.
        db.getUserDao().insertUser(UserModel().apply { id = me })
        val noMessages = object : MessageCallback {
            override fun onMessagesLoaded(messages: List<MessageServerModel>) {}
            override fun onMessageSent(model: MessageSendModel, response: MessageServerModel) {}
        }
        DatabaseFactory.create(db, PublishEventBus(), ServerChatMapper(), noMessages)
            .insertChat(appGson().fromJson(chat, ServerChat::class.java))
        // A group's chat: the group with its members, as the group sync stores them.
        group?.let { GroupDbStore(db, GroupMapper(db), PublishEventBus()).insertGroups(listOf(appGson().fromJson(it["group"], GroupServerModel::class.java))) }
        db.close()
        beforeOpening()
        screen = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app, chatId)).setup()
        waitFor { screen.get().supportFragmentManager.fragments.any { it is ChatViewFragment } }
        fragment = screen.get().supportFragmentManager.fragments.filterIsInstance<ChatViewFragment>().single()
        texts.forEach { text -> assertTrue(waitFor { row(text) != null }) }
    }

    private val list get() = fragment.view!!.findViewById<RecyclerView>(R.id.chat_list)
    private val field get() = fragment.view!!.findViewById<MentionsEditText>(R.id.message_text)

    /** The row that shows [text], laid out as the screen shows it. */
    private fun row(text: String): View? {
        val items = (list.adapter as DelegateListAdapter).items
        val position = items.indexOfFirst { it is MessageItem && it.text == text }.takeIf { it >= 0 } ?: return null
        return shownRow(position)
    }

    /** The row at [position], scrolled to on the screen and laid out there in the next frame. */
    private fun shownRow(position: Int): View? {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        return list.findViewHolderForAdapterPosition(position)?.itemView
    }

    /** The menu of the action mode the screen started (the bar's items). */
    private fun actionMenu(): Menu? = ChatViewFragment::class.java.getDeclaredField("actionMode")
        .apply { isAccessible = true }.get(fragment).let { (it as ActionMode?)?.menu }

    /** A long press on the message selects it; then the action mode's item [id], tapped once the menu offers it. */
    private fun selectAndChoose(text: String, id: Int) {
        hold(row(text)!!)
        assertTrue(waitFor { actionMenu()?.findItem(id) != null })
        actionMenu()!!.performIdentifierAction(id, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun typeAndSend(text: String) {
        field.setText(text)
        val send = fragment.view!!.findViewById<View>(R.id.send_message)
        // The field tells the buttons its text 100 ms after the last change (on its own clock), as a person
        // sees the send button once they have typed.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(waitFor { send.visibility == View.VISIBLE && send.isEnabled })
        tap(send)
    }

    /** The chat's title and back arrow read on the app bar, and the arrow, tapped, closes the chat. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theTitleAndBackArrowReadOnTheBar() {
        openChatWith(inAGroup = true)
        val toolbar = screen.get().findViewById<ViewGroup>(R.id.toolbar).getChildAt(0) as Toolbar
        assertTrue(waitFor { toolbar.title == "Builders" })
        val title = toolbar.children.filterIsInstance<TextView>().single { it.text == "Builders" }
        val arrow = toolbar.children.filterIsInstance<ImageButton>().single()
        assertTrue(listOf(title, arrow).all { StandInSession.drawnContrast(it) > 4.5 })
        tap(arrow)
        assertTrue(screen.get().isFinishing)
    }

    @Test
    fun aReplyToASelectedMessageReachesTheServerWithItsParent() {
        openChatWith("hello")
        val parent = serverMessages().single()

        selectAndChoose("hello", R.id.action_reply)
        typeAndSend("hi back")

        assertTrue(waitFor { serverMessages().size == 2 })
        val reply = serverMessages().last()
        assertEquals(listOf("reply", "hi back", parent["id"].asLong),
            listOf(reply["type"].asString, reply["body"].asString, reply["attachment_id"].asLong))
        // The reply shows in the chat, and the field is empty again.
        assertTrue(waitFor { row("hi back") != null })
        assertEquals("", field.text.toString())
        screen.pause().stop().destroy()
    }

    @Test
    fun aSelectedMessageForwardedToThisChatReachesTheServerAsAForward() {
        openChatWith("hello", inAGroup = true)
        val original = serverMessages().single()

        selectAndChoose("hello", R.id.action_forward)
        // The chat picker (the organisation's group chats): this chat's row.
        val picker = fragment.childFragmentManager.fragments.filterIsInstance<SelectChatDialogFragment>().single()
        val chats = picker.view!!.findViewById<RecyclerView>(R.id.chat_list)
        assertTrue(waitFor { (chats.adapter?.itemCount ?: 0) > 0 && chats.findViewHolderForAdapterPosition(0) != null })
        tap(chats.findViewHolderForAdapterPosition(0)!!.itemView)
        typeAndSend("look")

        assertTrue(waitFor { serverMessages().size == 2 })
        val forward = serverMessages().last()
        assertEquals(listOf("forward", "look", original["id"].asLong),
            listOf(forward["type"].asString, forward["body"].asString, forward["attachment_id"].asLong))
        screen.pause().stop().destroy()
    }

    private var outbox: ServiceController<BackgroundJobService>? = null

    @After
    fun stopOutbox() {
        outbox?.destroy()
    }

    /** The outbox job the send path started, once it has: handed to the one service, as Android starts it. */
    private fun runStartedOutboxJob(beforeRunning: (Intent) -> Unit = {}) {
        var started: Intent? = null
        assertTrue(waitFor {
            started = generateSequence { shadowOf(app).nextStartedService }
                .lastOrNull { it.component?.className == BackgroundJobService::class.java.name && it.extras != null } ?: started
            started != null
        })
        beforeRunning(started!!)
        val service = outbox ?: Robolectric.buildService(BackgroundJobService::class.java).create().also { outbox = it }
        service.withIntent(started).startCommand(0, 1)
    }

    @Test
    fun anEditOfOnesOwnMessageIsPrefilledAndReachesTheServer() {
        openChatWith("hello")

        selectAndChoose("hello", R.id.action_edit)
        assertTrue(waitFor { field.text.toString() == "hello" })
        typeAndSend("hello again")
        // The row takes the text at once; the outbox service sends it.
        assertTrue(waitFor { row("hello again") != null })
        runStartedOutboxJob()

        assertTrue(waitFor { serverMessages().single()["body"].asString == "hello again" })
        assertTrue(serverMessages().single()["is_edited"].asBoolean)
        screen.pause().stop().destroy()
    }

    @Test
    fun aDeleteIsConfirmedThenTheMessageLeavesTheServerAndTheChat() {
        openChatWith("hello", "bye")

        selectAndChoose("hello", R.id.action_delete)
        assertTrue(waitFor { fragment.childFragmentManager.findFragmentByTag("DELETE_TAG") != null })
        val confirm = fragment.childFragmentManager.findFragmentByTag("DELETE_TAG") as ConfirmDialogFragment
        tap((confirm.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE))

        assertTrue(waitFor { serverMessages().first()["is_deleted"].asBoolean })
        assertTrue(waitFor { row("hello") == null })
        assertTrue(row("bye") != null)
        screen.pause().stop().destroy()
    }

    @Test
    fun aCopiedMessageIsOnTheClipboardAndTheSelectionEnds() {
        openChatWith("hello")

        selectAndChoose("hello", R.id.action_copy)

        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertTrue(waitFor { clipboard.primaryClip?.getItemAt(0)?.text?.toString() == "hello" })
        assertEquals(fragment.getString(R.string.action_mode_text_copied), ShadowToast.getTextOfLatestToast())
        assertEquals(null, actionMenu())
        screen.pause().stop().destroy()
    }

    @Test
    fun aSelectedMessageTurnsIntoACardFromTheActionSheet() {
        openChatWith("buy milk")

        hold(row("buy milk")!!)
        val actions = fragment.view!!.findViewById<RecyclerView>(R.id.actions_list)
        assertTrue(waitFor { actions.adapter!!.itemCount == 1 && actions.findViewHolderForAdapterPosition(0) != null })
        tap(actions.findViewHolderForAdapterPosition(0)!!.itemView)

        // Card create opens from this chat, with the message's text on the clipboard for its form.
        val opened = shadowOf(screen.get()).nextStartedActivity
        assertEquals(CardCreateActivity::class.java.name, opened.component!!.className)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertTrue(waitFor { clipboard.primaryClip?.getItemAt(0)?.text?.toString() == "buy milk" })
        screen.pause().stop().destroy()
    }

    @Test
    fun aFilePickedFromTheAttachSheetIsUploadedAndSentAsAMessage() {
        openChatWith()
        val file = java.io.File(app.cacheDir, "notes.txt").apply { writeBytes(ByteArray(20_000) { (it % 251).toByte() }) }

        tap(fragment.view!!.findViewById(R.id.add_file))
        val sheet = fragment.childFragmentManager.findFragmentByTag("AttachmentTypeDialog") as SelectAttachmentTypeDialog
        tap(sheet.dialog!!.findViewById(R.id.fileOverlay))
        // The system's file picker answers with the file.
        val picker = shadowOf(screen.get()).nextStartedActivityForResult
        // The document the picker hands back, as its provider serves it.
        shadowOf(app.contentResolver).registerInputStreamSupplier(Uri.fromFile(file)) { file.inputStream() }
        shadowOf(screen.get()).receiveResult(picker.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        shadowOf(Looper.getMainLooper()).idle()
        runStartedOutboxJob()

        assertTrue(waitFor { serverMessages().size == 1 })
        val attachment = serverMessages().single()["attachment"].asJsonObject
        assertEquals("notes.txt" to 20_000L, attachment["meta"].asJsonObject["file"].asString to attachment["meta"].asJsonObject["nbytes"].asLong)
        // The sent message's row is a file's, with its name (it was drawn as a voice note).
        val sent = serverMessages().single()["id"].asLong
        fun sentRow(): View? {
            val position = (list.adapter as DelegateListAdapter).items.indexOfFirst { it is MessageItem && it.id == sent }.takeIf { it >= 0 } ?: return null
            return shownRow(position)
        }
        assertTrue(waitFor { sentRow() != null })
        assertEquals("notes.txt", sentRow()!!.findViewById<TextView>(R.id.filename)?.text?.toString())
        screen.pause().stop().destroy()
    }

    @Test
    fun aHeldRecordButtonSendsTheRecordingAsAVoiceMessage() {
        openChatWith()
        val record = fragment.view!!.findViewById<View>(R.id.record_audio_view)
        // A finger held on the record button at its place on the window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val window = record.rootView
        val at = IntArray(2).also { record.getLocationInWindow(it) }
        val x = at[0] + record.width / 2f
        val y = at[1] + record.height / 2f
        assertTrue(record.isShown && record.width > 0 && record.height > 0 && x in 0f..window.width.toFloat() && y in 0f..window.height.toFloat())
        val down = android.os.SystemClock.uptimeMillis()
        fun touch(action: Int) = window.dispatchTouchEvent(MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0))

        touch(MotionEvent.ACTION_DOWN)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        touch(MotionEvent.ACTION_UP)
        runStartedOutboxJob { job ->
            // What the microphone recorded into the file (Robolectric's recorder writes none).
            val recording = Uri.parse(job.getParcelableExtra<MessageSendModel>("MESSAGE_SEND")!!.attachment!!.file)
            val file = java.io.File(recording.path!!).apply { writeBytes(ByteArray(4_000) { 7 }) }
            assertTrue(file.name.endsWith(".aac"))
            shadowOf(app.contentResolver).registerInputStreamSupplier(recording) { file.inputStream() }
        }

        assertTrue(waitFor { serverMessages().size == 1 })
        assertEquals("voice", serverMessages().single()["attachment"].asJsonObject["method_type"].asString)
        // The note shows its play control; a tap on it plays the note (the player shows its pause control).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2_000, 0) }
        fun note() = (list.adapter as DelegateListAdapter).items.indexOfFirst { it is MessageItem && it.viewType == 32 }.takeIf { it >= 0 }?.let { shownRow(it) }
        assertTrue(waitFor { note() != null })
        tap(note()!!.findViewById(R.id.play_icon_overlay))
        assertTrue(waitFor { note()?.findViewById<View>(R.id.pause_icon)?.isShown == true })
        screen.pause().stop().destroy()
    }

    /** The row's failed-send mark, tapped, then the item [id] of the menu it opens. */
    private fun onFailedRow(text: String, id: Int) {
        assertTrue(waitFor { row(text)?.findViewById<View>(R.id.messageError)?.isShown == true })
        tap(row(text)!!.findViewById(R.id.messageError))
        val menu = shadowOf(app).latestPopupWindow.contentView as ListView
        val position = (0 until menu.adapter.count).single { (menu.adapter.getItem(it) as MenuItem).itemId == id }
        menu.performItemClick(menu.adapter.getView(position, null, menu), position, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSendThatFailedOfflineIsDiscardedOrTriedAgainFromItsRow() {
        val live = System.getProperty("https.proxyPort")
        try {
            // Offline: this JVM's HTTPS goes to a port nobody listens on.
            openChatWith { System.setProperty("https.proxyPort", java.net.ServerSocket(0).use { it.localPort }.toString()) }
            typeAndSend("first")
            runStartedOutboxJob()
            typeAndSend("second")
            runStartedOutboxJob()
            onFailedRow("second", R.id.remove)
            assertTrue(waitFor { row("second") == null })
        } finally {
            System.setProperty("https.proxyPort", live)
        }

        onFailedRow("first", R.id.try_again)
        runStartedOutboxJob()
        assertTrue(waitFor { serverMessages().map { it["body"].asString } == listOf("first") })
        assertTrue(waitFor { row("first")?.findViewById<View>(R.id.messageError)?.isShown == false })
        screen.pause().stop().destroy()
    }

    @Test
    fun aLinkInAMessageGetsItsPreviewAndTheLinkAndPreviewOpen() {
        val png = java.io.ByteArrayOutputStream().also {
            javax.imageio.ImageIO.write(java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", it)
        }.toByteArray()
        lateinit var url: String
        openChatWith(beforeOpening = {
            StandInSession.runWorkers()
            url = StandInSession.upload(token, "image", "view.png", "image/png", png)["url"].asString
            call("message.create", "chat_id" to chatId, "body" to url)
        })

        // The link worker fetches the preview: the row shows the file's name under its message.
        assertTrue(waitFor { row(url)?.findViewById<View>(R.id.linkPreview)?.isShown == true })
        assertEquals("view.png", row(url)!!.findViewById<TextView>(R.id.linkTitle).text.toString())
        // A tap on the link in the text opens it in the browser (a Custom Tab).
        val text = row(url)!!.findViewById<TextView>(R.id.message)
        val x = text.totalPaddingLeft + text.layout.getLineRight(0) / 2
        val y = text.totalPaddingTop + text.layout.getLineTop(0) + 1f
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        text.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(screen.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to url, opened.action to opened.dataString)
        // A tap on the image preview opens it in the image viewer.
        tap(row(url)!!.findViewById(R.id.linkTitle))
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        screen.pause().stop().destroy()
        WorkManager.getInstance(app).cancelAllWork()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aTappedBotKeyboardButtonSendsItsAnswer() {
        val keyboard = """{"keyboard":[{"cta":true,"view":"Approve the plan","command":"/approve"},""" +
            """{"cta":false,"view":"Decline the plan","command":"/decline"}]}"""
        openChatWith(beforeOpening = { call("message.create", "chat_id" to chatId, "body" to "Plan ready", "extra" to keyboard) })

        // The last message shows its keyboard's buttons.
        fun buttons() = row("Plan ready")?.findViewById<RecyclerView>(R.id.botOptions)?.let { options ->
            (0 until options.childCount).map { options.getChildAt(it) as TextView }
        }.orEmpty()
        assertTrue(waitFor { buttons().size == 2 })
        assertEquals(listOf("Approve the plan", "Decline the plan"), buttons().map { it.text.toString() })
        tap(buttons().first())
        runStartedOutboxJob()

        // The answer reaches the server as a message with the button's command.
        assertTrue(waitFor { serverMessages().size == 2 })
        val answer = serverMessages().last()
        assertEquals("Approve the plan" to "/approve", answer["body"].asString to answer["extra"].asJsonObject["command"].asString)
        screen.pause().stop().destroy()
    }

    private fun png(): ByteArray = java.io.ByteArrayOutputStream().also {
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", it)
    }.toByteArray()

    @Test
    fun aPhotoPickedFromTheAttachSheetIsSentAsAnImage() {
        openChatWith()
        val photo = java.io.File(app.cacheDir, "gate4.png").apply { writeBytes(png()) }
        val picked = Uri.parse("content://photos.picked/gate4.png")
        Robolectric.buildContentProvider(PickedFiles::class.java).create("photos.picked")
        shadowOf(app.contentResolver).registerInputStreamSupplier(picked) { photo.inputStream() }

        tap(fragment.view!!.findViewById(R.id.add_file))
        val sheet = fragment.childFragmentManager.findFragmentByTag("AttachmentTypeDialog") as SelectAttachmentTypeDialog
        tap(sheet.dialog!!.findViewById(R.id.imageOverlay))
        // The picker answers with the photo; the preview screen opens on it, and its send arrow (told by its words) hands it back chosen.
        val picker = shadowOf(screen.get()).nextStartedActivityForResult
        shadowOf(screen.get()).receiveResult(picker.intent, android.app.Activity.RESULT_OK, Intent().setData(picked))
        shadowOf(Looper.getMainLooper()).idle()
        val preview = shadowOf(screen.get()).nextStartedActivityForResult
        assertEquals(ImagePickerPreviewActivity::class.java.name, preview.intent.component!!.className)
        val previewScreen = Robolectric.buildActivity(ImagePickerPreviewActivity::class.java, preview.intent).setup()
        ComposeTree.tapDescribed(app.getString(R.string.media_picker_confirm, 1))
        assertTrue(previewScreen.get().isFinishing)
        shadowOf(screen.get()).receiveResult(preview.intent, shadowOf(previewScreen.get()).resultCode, shadowOf(previewScreen.get()).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        runStartedOutboxJob()

        assertTrue(waitFor { serverMessages().size == 1 })
        val attachment = serverMessages().single()["attachment"].asJsonObject
        assertEquals("gate4.png" to "image", attachment["meta"].asJsonObject["file"].asString to attachment["method_type"].asString)
        screen.pause().stop().destroy()
    }

    /** The row of the attachment named [name], laid out as the screen shows it. */
    private fun attachmentRow(name: String): View? {
        val items = (list.adapter as DelegateListAdapter).items
        val position = items.indexOfFirst { it is MessageItem && it.attachmentModel?.meta?.file == name }.takeIf { it >= 0 } ?: return null
        return shownRow(position)
    }

    /** A PDF in the chat, read from the server, is drawn as a file with its name (not as a voice note, "00:00"). */
    @Test
    fun aPdfInTheChatShowsAsAFileWithItsName() {
        openChatWith(beforeOpening = {
            call("message.create", "chat_id" to chatId, "attachment_id" to StandInSession.upload(token, "file", "customs-form-58.pdf", "application/pdf", ByteArray(41_309) { 1 })["id"].asLong)
        })
        assertTrue(waitFor { attachmentRow("customs-form-58.pdf") != null })
        assertEquals("customs-form-58.pdf", attachmentRow("customs-form-58.pdf")!!.findViewById<TextView>(R.id.filename)?.text?.toString())
        screen.pause().stop().destroy()
    }

    @Test
    fun anImageAndAVideoInTheChatOpenInTheViewerWithSaveAndShareAndInThePlayer() {
        openChatWith(beforeOpening = {
            call("message.create", "chat_id" to chatId, "attachment_id" to StandInSession.upload(token, "image", "gate4.png", "image/png", png())["id"].asLong)
            call("message.create", "chat_id" to chatId, "attachment_id" to StandInSession.upload(token, "video", "clip.mp4", "video/mp4", ByteArray(2_000) { 1 })["id"].asLong)
        })
        // The device lets the app read its images, and its storage is there.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        assertTrue(waitFor { attachmentRow("gate4.png") != null && attachmentRow("clip.mp4") != null })

        // The image opens full screen; its Save puts it in Downloads, its Share offers it to other apps.
        tap(attachmentRow("gate4.png")!!.findViewById(R.id.attachment))
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        val viewer = ShadowDialog.getLatestDialog().window!!.decorView
        tap(viewer.findViewById(R.id.buttonSave))
        val saved = java.io.File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "gate4.png")
        assertTrue(waitFor { saved.length() > 0 })
        tap(viewer.findViewById(R.id.buttonShare))
        assertTrue(waitFor { shadowOf(screen.get()).peekNextStartedActivity() != null })
        val share = shadowOf(screen.get()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "image/*", share.action to share.type)
        // The other app gets a content address it can read, not a file path.
        val image = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", image.scheme)
        assertTrue(app.contentResolver.openInputStream(image)!!.readBytes().isNotEmpty())
        ShadowDialog.getLatestDialog().dismiss()

        // The video opens in the player (its row as drawn once the list has settled after the viewer).
        lateinit var clip: View
        assertTrue(waitFor { attachmentRow("clip.mp4")?.findViewById<View>(R.id.attachmentCard)?.also { clip = it } != null })
        tap(clip)
        assertTrue(waitFor { shadowOf(screen.get()).peekNextStartedActivity() != null })
        assertEquals(PlayerActivity::class.java.name, shadowOf(screen.get()).nextStartedActivity.component!!.className)
        screen.pause().stop().destroy()
    }

    /** The picker sheet's camera tile: the camera is told where to write its photo, and that photo is the pick. */
    @Test
    fun aPhotoTakenFromThePickerSheetsCameraTileIsPicked() {
        openChatWith()
        val sheet = MediaPickerDialogFragment.newInstance(true, "chat-camera")
        sheet.show(screen.get().supportFragmentManager, "picker")
        shadowOf(Looper.getMainLooper()).idle()
        val picks = mutableListOf<Pair<String, Uri>>()
        (MediaPickerPresenter::class.java.getDeclaredField("mediaProvider").apply { isAccessible = true }.get(sheet.presenter) as MediaObserver)
            .observeSingleImage().subscribe { picks += it }
        val grid = (sheet.requireView() as ViewGroup).getChildAt(0) as RecyclerView
        assertTrue(waitFor { grid.findViewHolderForAdapterPosition(0) != null })
        tap(grid.findViewHolderForAdapterPosition(0)!!.itemView)
        val camera = shadowOf(screen.get()).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The camera app writes the photo where it was told and answers with no data.
        val photo = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        shadowOf(screen.get()).receiveResult(camera.intent, android.app.Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("chat-camera" to photo), picks)
        screen.pause().stop().destroy()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // where a touch lands in the text is measured as drawn
    fun eachPartOfAMessagesTextOpensItsOwnTarget() {
        lateinit var body: String
        openChatWith(beforeOpening = {
            // Me, as the user sync stores me: with the username the server gives.
            val user = appGson().fromJson(StandInSession.send(token, "user.get", "ids" to me).asJsonArray[0], UserModel::class.java)
            Room.databaseBuilder(app, TgzDatabase::class.java, "obvolia_db").allowMainThreadQueries().build().apply { getUserDao().insertUser(user) }.close()
            body = "Site https://example.org/plan call +1 555 010 0199 mail ivan@mail.example ask @${user.username} watch https://youtu.be/dQw4w9WgXcQ"
            call("message.create", "chat_id" to chatId, "body" to body)
        })
        assertTrue(waitFor { row(body) != null })

        /** A touch on [part] of the text, as a finger makes it; the screen it opens. */
        fun touch(part: String): Intent? {
            // The list's rows are found by adapter position: while a change is still to be laid out, that position may
            // hold another row for a frame.
            lateinit var text: TextView
            assertTrue(waitFor(5) { row(body)?.findViewById<TextView>(R.id.message)?.also { text = it } != null })
            val offset = body.indexOf(part) + 2
            val line = text.layout.getLineForOffset(offset)
            val x = text.totalPaddingLeft + text.layout.getPrimaryHorizontal(offset) + 1
            val y = text.totalPaddingTop + text.layout.getLineTop(line) + 1f
            text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
            text.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0))
            waitFor(5) { shadowOf(screen.get()).peekNextStartedActivity() != null }
            return shadowOf(screen.get()).nextStartedActivity
        }
        assertEquals(Intent.ACTION_VIEW to "https://example.org/plan", touch("https://example.org").let { it?.action to it?.dataString })
        assertEquals(Intent.ACTION_DIAL to "+1 555 010 0199", touch("555 010").let { it?.action to it?.data?.schemeSpecificPart })
        val mail = touch("ivan@")?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        assertEquals(Intent.ACTION_SENDTO to "ivan@mail.example", mail?.action to mail?.data?.schemeSpecificPart?.substringBefore("?"))
        assertEquals(ProfileActivity::class.java.name, touch("@user")?.component?.className)
        assertEquals(PlayerActivity::class.java.name, touch("https://youtu.be")?.component?.className)
        screen.pause().stop().destroy()
    }
}
