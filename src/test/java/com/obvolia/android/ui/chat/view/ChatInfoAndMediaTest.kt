/*
 * Drives the chat screens against a server started once for the class. It checks that chat
 * information leads to the group space or to a colleague's profile, that the media tabs list
 * images, files and links and page in older links, and that images, cards and videos open where
 * they should. Each test calls signedIn first, which sets token, orgId and me for colleague and
 * stored to read. It then seeds the app's Room database through stored, so screens find the chat
 * locally, and creates messages on the server with call. Activities are then built, or
 * ChatMediaFragment is hosted in a bare AppCompatActivity, and waitFor polls until the views catch
 * up.
 */
package com.obvolia.android.ui.chat.view

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.adapter.model.DelegateListAdapter
import app.adapters.MessageItem
import app.attachments4.FileItem
import app.cards4.Card
import app.attachments4.ImageItem
import app.attachments4.LinkItem
import app.attachments4.DateSeparatorItem
import app.attachments4.MediaListAdapter
import app.bus.PublishEventBus
import app.chat.sync.DatabaseFactory
import app.injection4.ServerChatMapper
import app.serialization.appGson
import app.sync2.MessageCallback
import com.google.gson.JsonElement
import app.injection4.GroupMapper
import com.obvolia.android.models.db.MessageType
import com.obvolia.android.models.db.OrganizationModel
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.server.GroupServerModel
import group.repository.GroupDbStore
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.server.MessageSendModel
import com.obvolia.android.models.server.MessageServerModel
import com.obvolia.android.models.server.ServerChat
import com.obvolia.android.ui.card.detail.CardActivity
import com.obvolia.android.ui.card.detail.CardDetailFragment
import com.obvolia.android.ui.groupspace.view.GroupSpaceActivity
import com.obvolia.android.ui.share.selectchat.view.SelectChatDialogFragment
import com.obvolia.android.ui.videoplayer.PlayerActivity
import com.obvolia.android.ui.videoplayer.PlayerFragment
import com.google.android.exoplayer2.ui.PlayerView
import android.view.MotionEvent
import com.obvolia.android.ui.media.view.ChatFileMediaFragment
import com.obvolia.android.ui.media.view.ChatImageMediaFragment
import com.obvolia.android.ui.media.view.ChatLinkMediaFragment
import com.obvolia.android.ui.media.view.ChatMediaFragment
import com.obvolia.android.ui.profile.ProfileActivity
import net.obvolia.android.R
import net.obvolia.standin.StandInServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import testing.ComposeTree
import testing.StandInSession
import testing.StandInSession.call
import testing.StandInSession.waitFor
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO

/** The chat's information and media: the chat screen's way to the group or person, and the lists of what was sent. */
@RunWith(RobolectricTestRunner::class)
class ChatInfoAndMediaTest {

    companion object {
        // Started before the application is created, whose HTTP client takes the JVM's trust store then.
        private lateinit var server: StandInServer

        /**
         * Runs once before the first test, so every test in the class shares one server and
         * whatever earlier tests created on it.
         */
        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer.start()
            server.useFromThisJvm()
        }

        /**
         * Closes the shared server once, after the last test of the class.
         */
        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    /**
     * Read through RuntimeEnvironment on each use rather than kept, because Robolectric builds a
     * fresh application for every test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set by signedIn; being lateinit, reading it before signedIn runs throws.
     */
    private lateinit var token: String
    private var orgId = 0L
    private var me = 0L

    /** Signed in with an organisation of one's own, the session stored as sign-in stores it. */
    private fun signedIn() {
        // signInOwner hands back the token, the organisation it made and the caller's own user id,
        // copied into the fields that later helpers read.
        StandInSession.signInOwner(server, "15550170").let { token = it.token; orgId = it.orgId; me = it.me }
    }

    /** A colleague who joined the organisation (applied, and was let in by its owner); their id. */
    private fun colleague(): Long {
        // A second sign-in with another number, giving the colleague a token of their own,
        // separate from the owner's.
        val colleague = StandInSession.signIn(server, "15550171")["access_token"].asString
        // The profile's names are what the private chat's header shows later; the returned id is
        // the colleague's user id.
        val colleagueId = call(colleague, "auth.fill_profile", "first_name" to "Grace", "last_name" to "Hopper", "lang" to "en")["id"].asLong
        // The colleague applies under their own token; the owner then approves with the owner's
        // token, naming the colleague's id in the same organisation.
        StandInSession.send(colleague, "organization.apply", "org_id" to orgId, "job_title" to "Engineer", "department_title" to "R&D")
        StandInSession.send(token, "organization.moderate", "org_id" to orgId, "user_id" to colleagueId, "val" to true)
        return colleagueId
    }

    /** The chat as the chat sync stores it in the app's database, with its group or person as their syncs do; its id. */
    private fun stored(chat: JsonElement, group: JsonElement? = null, person: Long = me): Long {
        // Same database name as the app's, so screens opened later read these rows; main-thread
        // queries are allowed because Robolectric runs the test on the main thread.
        val db = Room.databaseBuilder(app, TgzDatabase::class.java, "obvolia_db").allowMainThreadQueries().build()
        // Only group chats pass a group; it is parsed with the app's Gson so the field names match
        // what the group sync stores.
        group?.let { GroupDbStore(db, GroupMapper(db), PublishEventBus()).insertGroups(listOf(appGson().fromJson(it, GroupServerModel::class.java))) }
        // user.get returns an array; its first entry is stored as the chat's person. person
        // defaults to me, so a chat with oneself finds its own user.
        db.getUserDao().insertUser(appGson().fromJson(StandInSession.send(token, "user.get", "ids" to person).asJsonArray[0], UserModel::class.java))
        // insertChat's store needs a callback, but these tests load messages through the screens,
        // so both callbacks do nothing.
        val noMessages = object : MessageCallback {
            override fun onMessagesLoaded(messages: List<MessageServerModel>) {}
            override fun onMessageSent(model: MessageSendModel, response: MessageServerModel) {}
        }
        DatabaseFactory.create(db, PublishEventBus(), ServerChatMapper(), noMessages)
            .insertChat(appGson().fromJson(chat, ServerChat::class.java))
        // Closed before returning so the screen opens its own connection; the id comes from the
        // same JSON that was stored.
        db.close()
        return chat.asJsonObject["id"].asLong
    }

    /**
     * A 4x4 RGB image encoded as PNG in memory, enough for the upload to be a real image.
     */
    private fun png(): ByteArray = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()

    @Test
    fun chatInfoOpensTheGroupSpaceAndThePrivateChatsHeaderTheProfile() {
        signedIn()
        // group.create returns both the group and its chat, which are stored together.
        val created = call(token, "group.create", "org_id" to orgId, "privacy_policy" to "legacy", "type" to "team",
            "tag" to "team", "title" to "Design")
        val groupId = created["group"].asJsonObject["id"].asLong
        val group = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app, stored(created["chat"], created["group"]))).setup()
        // R.id.toolbar is a container; the Toolbar with the menu is its first child.
        val toolbar = (group.get().findViewById<ViewGroup>(R.id.toolbar)).getChildAt(0) as Toolbar
        // The item turns enabled only once the chat info has loaded, so the tap below waits for
        // it.
        waitFor { toolbar.menu.findItem(R.id.information)?.isEnabled == true }
        // The menu's "information": the group's space.
        toolbar.menu.performIdentifierAction(R.id.information, 0)
        // Peek first so nothing is consumed while waiting; the next line takes the intent.
        waitFor { shadowOf(group.get()).peekNextStartedActivity() != null }
        val space = shadowOf(group.get()).nextStartedActivity
        assertEquals(GroupSpaceActivity::class.java.name, space.component!!.className)
        // 0 is the default when the extra is missing, so a missing group id fails the comparison.
        assertEquals(groupId, space.getLongExtra("GROUP_ID", 0))
        // The group chat is torn down before the private chat is opened.
        group.pause().stop().destroy()

        // A private chat with a colleague has no "information"; its header opens the colleague's profile.
        val colleagueId = colleague()
        // person = colleagueId stores the colleague's user row, which the header needs for its
        // name.
        val private = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app,
            stored(call(token, "chat.get_private", "org_id" to orgId, "user_id" to colleagueId), person = colleagueId))).setup()
        val header = (private.get().findViewById<ViewGroup>(R.id.toolbar)).getChildAt(0) as Toolbar
        // The menu is prepared again for each chat info that comes; the private chat's own one drops "information".
        waitFor { header.menu.findItem(R.id.toggle_notification)?.isEnabled == true && header.menu.findItem(R.id.information) == null }
        // Repeats the wait's condition as an assertion, so a wait that timed out still fails here.
        assertEquals(null, header.menu.findItem(R.id.information))
        // The header shows the colleague's name once, and still once when the next chat info comes (the chat stored
        // again, as its sync stores it): that info's header takes the place of the one before.
        fun names(view: View): Int = when (view) {
            is ViewGroup -> (0 until view.childCount).sumOf { names(view.getChildAt(it)) }
            is TextView -> if (view.text.toString() == "Grace Hopper") 1 else 0
            else -> 0
        }
        // The current name view is kept to tell, by identity, when the header is rebuilt.
        val shownFirst = header.findViewById<TextView>(R.id.name)
        // The same private chat is stored again, which delivers a second chat info to the open
        // screen.
        stored(call(token, "chat.get_private", "org_id" to orgId, "user_id" to colleagueId), person = colleagueId)
        // Compared with !==, so this holds only once a new name view has replaced the old one.
        waitFor(10) { header.findViewById<TextView>(R.id.name) !== shownFirst }
        // Exactly one TextView with the colleague's full name: the new header replaced the old
        // instead of being added beside it.
        assertEquals(1, names(header))
        StandInSession.tap(header)
        val profile = shadowOf(private.get()).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, profile.component!!.className)
        assertEquals(colleagueId, profile.getLongExtra("PROFILE_ID", 0))
        // Opened from the direct chat: the profile's message button leads back to it.
        assertTrue(profile.getBooleanExtra("FROM_DIRECT", false))
        private.pause().stop().destroy()
    }

    @Test
    fun chatMediaListsTheImagesFilesAndLinksSentToTheChat() {
        signedIn()
        // A private chat with oneself: user_id and the stored person are both me.
        val chatId = stored(call(token, "chat.get_private", "org_id" to orgId, "user_id" to me))
        // Three messages follow: an image, a text file and a text with one link, one for each
        // media tab.
        call(token, "message.create", "chat_id" to chatId, "attachment_id" to StandInSession.upload(token, "image", "photo.png", "application/octet-stream", png())["id"].asLong)
        call(token, "message.create", "chat_id" to chatId, "attachment_id" to StandInSession.upload(token, "file", "notes.txt", "application/octet-stream", "Notes".toByteArray())["id"].asLong)
        call(token, "message.create", "chat_id" to chatId, "body" to "See https://example.org/plan", "message_type" to "text")

        // A bare host activity; commitNow adds the fragment synchronously, so its view exists on
        // the next line.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val media = ChatMediaFragment.newInstance(chatId)
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, media).commitNow()
        // What the open tab's list shows.
        fun lists(view: View?): List<RecyclerView> = when (view) {
            is RecyclerView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Looks only at the single child fragment, the open tab, and its first MediaListAdapter;
        // with no tab or no items it returns an empty list, so waitFor can keep polling.
        fun <T> listed(type: Class<T>): List<T> = lists(media.childFragmentManager.fragments.singleOrNull()?.view)
            .firstNotNullOfOrNull { it.adapter as? MediaListAdapter }?.items.orEmpty().filterIsInstance(type)

        // The images tab is the one shown first.
        waitFor { listed(ImageItem::class.java).isNotEmpty() }
        assertEquals(ChatImageMediaFragment::class.java, media.childFragmentManager.fragments.single().javaClass)
        // Only the one image message counts; the file and the link are not listed here.
        assertEquals(1, listed(ImageItem::class.java).size)
        // The tabs: files, then links.
        val tabs = media.requireView().findViewById<RecyclerView>(R.id.file_tabs)
        // Tab children by position: 1 is files and 2 is links.
        StandInSession.tap(tabs.getChildAt(1).findViewById(R.id.title))
        waitFor { listed(FileItem::class.java).isNotEmpty() }
        assertEquals(ChatFileMediaFragment::class.java, media.childFragmentManager.fragments.single().javaClass)
        // The file name is the one given at upload.
        assertEquals("notes.txt", listed(FileItem::class.java).single().fileName)
        StandInSession.tap(tabs.getChildAt(2).findViewById(R.id.title))
        waitFor { listed(LinkItem::class.java).isNotEmpty() }
        assertEquals(ChatLinkMediaFragment::class.java, media.childFragmentManager.fragments.single().javaClass)
        // One link, from the single text message.
        assertEquals(1, listed(LinkItem::class.java).size)
        host.pause().stop().destroy()
    }

    /** Scrolled to its end, the links tab loads the links sent before the ones it shows. */
    @Test
    fun theLinksTabLoadsOlderLinksWhenScrolledToItsEnd() {
        signedIn()
        val chatId = stored(call(token, "chat.get_private", "org_id" to orgId, "user_id" to me))
        // 250 messages with one link each, which gives the counts below: two pages of 100 on
        // opening, then the last 50.
        repeat(250) { call(token, "message.create", "chat_id" to chatId, "body" to "See https://example.org/$it", "message_type" to "text") }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val media = ChatMediaFragment.newInstance(chatId)
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, media).commitNow()
        val tabs = media.requireView().findViewById<RecyclerView>(R.id.file_tabs)
        // The tab row fills in after layout, so the third child is awaited before it is tapped.
        waitFor { tabs.getChildAt(2) != null }
        StandInSession.tap(tabs.getChildAt(2).findViewById(R.id.title))
        // A lambda, so each poll finds the current links fragment and list again.
        val links = { media.childFragmentManager.fragments.filterIsInstance<ChatLinkMediaFragment>().singleOrNull()?.view?.findViewById<RecyclerView>(R.id.media_list) }
        val listed = { (links()?.adapter as? MediaListAdapter)?.items.orEmpty().filterIsInstance<LinkItem>().size }
        // The newest page of 100 and the one before it come as the tab opens.
        assertTrue(waitFor { listed() == 200 })
        // Scrolled to the end: the 50 oldest come.
        links()!!.scrollToPosition(links()!!.adapter!!.itemCount - 1)
        // 200 already shown plus the 50 oldest makes 250.
        assertTrue(waitFor { listed() == 250 })
        host.pause().stop().destroy()
    }

    /** A file in the Files tab of the group chat's media, reached from the chat's information, opens at its address. */
    @Test
    fun aFileInTheChatsMediaOpensAtItsAddress() {
        signedIn()
        val created = call(token, "group.create", "org_id" to orgId, "privacy_policy" to "legacy", "type" to "team", "tag" to "team", "title" to "Design")
        val chatId = stored(created["chat"], created["group"])
        // The organisation, as the sync stores it: the group space reads one's role in it.
        Room.databaseBuilder(app, TgzDatabase::class.java, "obvolia_db").allowMainThreadQueries().build().apply {
            getOrganizationDao().insert(appGson().fromJson(call(token, "organization.get", "org_id" to orgId), OrganizationModel::class.java))
        }.close()
        // The upload's JSON gives both the id the message attaches and the url checked at the end.
        val file = StandInSession.upload(token, "file", "notes.txt", "application/octet-stream", "Notes".toByteArray())
        call(token, "message.create", "chat_id" to chatId, "attachment_id" to file["id"].asLong)
        val chat = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app, chatId)).setup()
        val toolbar = (chat.get().findViewById<ViewGroup>(R.id.toolbar)).getChildAt(0) as Toolbar
        waitFor { toolbar.menu.findItem(R.id.information)?.isEnabled == true }
        toolbar.menu.performIdentifierAction(R.id.information, 0)
        waitFor { shadowOf(chat.get()).peekNextStartedActivity() != null }
        // The chat is paused and stopped before the group space starts, so only one screen is
        // resumed.
        chat.pause().stop()
        // Built from the exact intent the chat started, the same way navigation would open it.
        val space = Robolectric.buildActivity(GroupSpaceActivity::class.java, shadowOf(chat.get()).nextStartedActivity).setup()
        // The group space's tabs are Compose text, found through ComposeTree rather than views.
        waitFor { "Media" in ComposeTree.texts() }
        ComposeTree.tap("Media")
        val media = { space.get().supportFragmentManager.fragments.filterIsInstance<ChatMediaFragment>().singleOrNull() }
        // Waits until the media fragment's tab row has its files tab at position 1.
        waitFor { media()?.view?.findViewById<RecyclerView>(R.id.file_tabs)?.getChildAt(1) != null }
        StandInSession.tap(media()!!.requireView().findViewById<RecyclerView>(R.id.file_tabs).getChildAt(1).findViewById(R.id.title))
        val files = { media()!!.childFragmentManager.fragments.filterIsInstance<ChatFileMediaFragment>().singleOrNull()?.view?.findViewById<RecyclerView>(R.id.media_list) }
        // Waits for the first file row to be laid out before tapping it.
        waitFor { files()?.findViewHolderForAdapterPosition(0) != null }
        StandInSession.tap(files()!!.findViewHolderForAdapterPosition(0)!!.itemView)
        waitFor { shadowOf(space.get()).peekNextStartedActivity() != null }
        // The started activity's data is the uploaded file's url.
        assertEquals(file["url"].asString, shadowOf(space.get()).nextStartedActivity?.dataString)
        space.pause().stop().destroy()
    }

    /**
     * Landscape, which the expected four columns below depend on.
     */
    @Test
    @Config(qualifiers = "+land")
    fun turnedSidewaysTheChatsImagesFillFourColumnsUnderADateRowAcrossThemAll() {
        signedIn()
        val chatId = stored(call(token, "chat.get_private", "org_id" to orgId, "user_id" to me))
        call(token, "message.create", "chat_id" to chatId, "attachment_id" to StandInSession.upload(token, "image", "photo.png", "application/octet-stream", png())["id"].asLong)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val media = ChatMediaFragment.newInstance(chatId)
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, media).commitNow()
        // The images tab's list uses the id mediaList; the other tabs use media_list.
        val images = { (media.childFragmentManager.fragments.single().view as ViewGroup).findViewById<RecyclerView>(R.id.mediaList) }
        // The image's day heads the list (its date row), then the image.
        waitFor { images().adapter!!.itemCount > 1 && images().findViewHolderForAdapterPosition(1) != null }
        assertTrue((images().adapter as MediaListAdapter).items!![0] is DateSeparatorItem)
        // For example, a 1000 px wide list gives each image at most 250 px, which the width checks
        // below test.
        assertEquals(4, (images().layoutManager as GridLayoutManager).spanCount)
        // The date row spans the whole width, the image a quarter of it.
        assertEquals(images().width, images().findViewHolderForAdapterPosition(0)!!.itemView.width)
        // The image's width is at most a quarter of the list's.
        assertTrue(images().findViewHolderForAdapterPosition(1)!!.itemView.width <= images().width / 4)
        host.pause().stop().destroy()
    }

    @Test
    fun anImageOpensFullScreenAndIsSavedToDownloadsAndShared() {
        signedIn()
        val chatId = stored(call(token, "chat.get_private", "org_id" to orgId, "user_id" to me))
        call(token, "message.create", "chat_id" to chatId, "attachment_id" to StandInSession.upload(token, "image", "photo.png", "application/octet-stream", png())["id"].asLong)
        // The device lets the app read its images, and its storage is there.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val media = ChatMediaFragment.newInstance(chatId)
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, media).commitNow()
        val images = { (media.childFragmentManager.fragments.single().view as ViewGroup).findViewById<RecyclerView>(R.id.mediaList) }
        waitFor { images().adapter!!.itemCount > 1 && images().findViewHolderForAdapterPosition(1) != null }
        // Position 1 is the image, because position 0 is its date row.
        StandInSession.tap(images().findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.selectable_overlay))

        // The viewer: one image of one, with its overlay's save and share.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The viewer is a dialog, so its views are reached through the window's decor view.
        val viewer = ShadowDialog.getLatestDialog().window!!.decorView
        // The counter shows one image out of one, since the chat holds only this one.
        assertEquals("1 of 1", viewer.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        StandInSession.tap(viewer.findViewById(R.id.buttonSave))
        // The expected file: the public Downloads directory with the name given at upload.
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "photo.png")
        // Waits on the message's start, then checks the whole text with the path.
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("Image saved") == true }
        assertEquals("Image saved to ${saved.path}", ShadowToast.getTextOfLatestToast())
        // The file exists and holds data, not just a name.
        assertTrue(saved.length() > 0)

        StandInSession.tap(viewer.findViewById(R.id.buttonShare))
        waitFor { shadowOf(host.get()).peekNextStartedActivity() != null }
        val chooser = shadowOf(host.get()).nextStartedActivity
        // Share goes through a chooser, which wraps the real send intent as EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "image/*", share.action to share.type)
        host.pause().stop().destroy()
    }

    @Test
    fun aCardSentFromItsMenuBecomesACardMessageInTheChosenChat() {
        signedIn()
        val colleagueId = colleague()
        // The test expects the picker's first row to be this chat, since it later reads this
        // chat's message list.
        val chatId = stored(call(token, "chat.get_private", "org_id" to orgId, "user_id" to colleagueId), person = colleagueId)
        // with_task and user_ids set to the owner; the card's id is the first entry of the
        // returned card array.
        val cardId = call(token, "card.create", "title" to "Ship the release", "org_id" to orgId, "with_task" to true,
            "user_ids" to me)["card"].asJsonArray[0].asJsonObject["id"].asLong
        val card = Robolectric.buildActivity(CardActivity::class.java, CardActivity.newIntentForCardId(app, cardId)).setup()
        val detail = card.get().supportFragmentManager.fragments.filterIsInstance<CardDetailFragment>().single()
        waitFor { detail.requireView().findViewById<TextView>(R.id.title_view).text.toString() == "Ship the release" }

        // The menu's share offers the chats to pick from; the pick opens that chat with the card.
        detail.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_share, 0)
        // The picker is a dialog fragment owned by the detail fragment, so it is looked up among
        // its child fragments.
        val chats = { detail.childFragmentManager.fragments.filterIsInstance<SelectChatDialogFragment>().singleOrNull()
            ?.dialog?.findViewById<RecyclerView>(R.id.chat_list) }
        // Waits for at least one chat in the picker and for its first row to be laid out.
        waitFor { (chats()?.adapter?.itemCount ?: 0) > 0 && chats()!!.findViewHolderForAdapterPosition(0) != null }
        StandInSession.tap(chats()!!.findViewHolderForAdapterPosition(0)!!.itemView)
        waitFor { shadowOf(card.get()).peekNextStartedActivity() != null }
        val opened = shadowOf(card.get()).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, opened.component!!.className)
        card.pause().stop().destroy()

        // The chat sends the card as a card message.
        val chat = Robolectric.buildActivity(ChatActivity::class.java, opened).setup()
        // Reads the chat's messages from the server and picks the single one of type card; null
        // until it exists.
        val sent = { call(token, "message.list", "chat_id" to chatId)["messages"].asJsonArray.map { it.asJsonObject }
            .singleOrNull { it["type"].asString == "card" } }
        waitFor { sent() != null }
        assertEquals(cardId, sent()!!["attachment_id"].asLong)
        // The card message shows the card's title; a tap on it opens the card.
        val list = chat.get().supportFragmentManager.fragments.filterIsInstance<ChatViewFragment>().single().requireView().findViewById<RecyclerView>(R.id.chat_list)
        // Finds the card message's position, scrolls to it and idles the main looper so its row is
        // bound; it returns null while the row isn't there, so waitFor keeps polling.
        fun title() = (list.adapter as DelegateListAdapter).items.indexOfFirst { it is MessageItem && it.type == MessageType.CARD }
            .takeIf { it >= 0 }?.let { list.scrollToPosition(it); shadowOf(Looper.getMainLooper()).idle(); list.findViewHolderForAdapterPosition(it) }?.itemView?.findViewById<TextView>(R.id.cardTitle)
        waitFor { title()?.text?.toString() == "Ship the release" }
        StandInSession.tap(title()!!)
        // Tapping the title starts an activity whose CARD_STATE extra is a Card with the sent
        // card's id.
        assertEquals(cardId, shadowOf(chat.get()).nextStartedActivity?.getSerializableExtra("CARD_STATE")?.let { it as Card }?.id)
        chat.pause().stop().destroy()
    }

    @Test
    fun aVideoPlaysInThePlayerAndATouchTogglesItsControls() {
        signedIn()
        // Only the player's state is checked below, so the address is compared as text.
        val video = "https://app.workspace.example/files/1/clip.mp4"
        // The intent the chat's navigator builds for a video attachment.
        val screen = Robolectric.buildActivity(PlayerActivity::class.java,
            PlayerActivity.createIntent(app, PlayerFragment.SourceType.Default(video))).setup()
        val fragment = screen.get().supportFragmentManager.fragments.filterIsInstance<PlayerFragment>().single()
        val view = fragment.requireView().findViewById<PlayerView>(R.id.playerView)
        assertEquals(View.VISIBLE, view.visibility)
        // The player's current item carries exactly the address given.
        assertEquals(video, view.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // Playback is asked for as soon as the screen is set up.
        assertTrue(view.player!!.playWhenReady)

        // A touch on the picture hides the controls, the next one shows them again.
        view.showController()
        // One ACTION_DOWN at (1, 1), with down time and event time both 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        waitFor { !view.isControllerVisible }
        assertEquals(false, view.isControllerVisible)
        // Pausing the screen turns off playWhenReady, as the next line checks.
        screen.pause()
        assertEquals(false, view.player!!.playWhenReady)
        screen.stop().destroy()
    }
}
