/*
 * Robolectric tests of DelegateListAdapter with the chat screen's delegates registered by view
 * type, plus one test of ChatListAdapter. Rows are created and bound directly against a themed
 * FrameLayout. Taps on chat rows reach DialogCallbacks, whose onItemSelected records ids in
 * selected, while message rows get a proxy callback object. Beyond rows and their texts, the tests
 * cover needsLoadingRow, whose answer depends on the items the adapter already holds, and when
 * ChatListAdapter's items change relative to its insert notifications.
 */
package app.adapter.model

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ChatInfoMessageItem
import app.adapters.ChatInteractionCallbacks
import app.adapters.ChatType2
import app.adapters.DialogCallbacks
import app.adapters.MessageExtraItem
import app.adapters.MessageItem
import app.chat.ui.CardsChatsModel
import app.chat.ui.EmptyModel
import app.chat.messages.ChatInfoAdapterDelegate
import app.chat.messages.ChatInfoDelegate2
import app.chat.messages.DeletedMessageDelegate
import app.chat.messages.GroupInfoDelegate
import app.chat.messages.MessageItemDelegate
import com.obvolia.android.models.db.CardType
import com.obvolia.android.models.db.GroupModel
import com.obvolia.android.models.db.MessageType
import com.obvolia.android.models.db.SendState
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.db.UserStatus
import net.obvolia.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.chat.ChatListAdapter
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/** A delegate list of chat header rows: each kind of chat gets its own row, and new lists are diffed in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DelegateListAdapterTest {

    private val parent = FrameLayout(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
    )
    /**
     * Ids reported by onItemSelected, in tap order.
     */
    private val selected = mutableListOf<Long>()
    /**
     * Only onItemSelected records anything; the other callbacks do nothing.
     */
    private val callbacks = object : DialogCallbacks {
        override fun onLoading() = Unit
        override fun onRetry() = Unit
        override fun onItemRemoved(id: Long) = Unit
        override fun onItemSelected(id: Long) { selected += id }
    }

    /**
     * Every ChatInteractionCallbacks method is handled here: those returning a primitive boolean
     * answer false, and all others return null, so a message row can bind without a real callback
     * object.
     */
    private val messageCallbacks = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChatInteractionCallbacks::class.java)) { _, method, _ ->
        if (method.returnType == Boolean::class.javaPrimitiveType) false else null
    } as ChatInteractionCallbacks

    /** Keyed as the chat screen's adapter keys its rows. */
    private val adapter = object : DelegateListAdapter() {
        // Each delegate is registered under the view type id the tests then expect from
        // getItemViewType: 1 for messages, 16 for deleted messages, and 27, 28 and 30 for the
        // three chat info rows.
        init {
            delegates.put(1, MessageItemDelegate(messageCallbacks))
            delegates.put(16, DeletedMessageDelegate(messageCallbacks))
            delegates.put(27, ChatInfoAdapterDelegate(callbacks))
            delegates.put(28, GroupInfoDelegate(callbacks))
            delegates.put(30, ChatInfoDelegate2(callbacks))
        }
    }

    /**
     * Only id, chat type, title and group tag vary; every other argument is fixed, and the private
     * row's username line is expected to show "@" plus the fixed username.
     */
    private fun info(id: Long, type: ChatType2, title: String, tag: GroupModel.Tag? = null) =
        ChatInfoMessageItem(id, type, title, "anna", null, "About", null, 3, null, tag, null)

    /**
     * Creates and binds the row at a position, as RecyclerView does, without attaching it to a
     * list.
     */
    private fun row(position: Int): RecyclerView.ViewHolder {
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder
    }

    /**
     * Only id, text, mine and deleted vary; the id is passed in two places, and the sender is
     * always the same active user.
     */
    private fun message(id: Long, mine: Boolean, text: String = "hi", deleted: Boolean = false) = MessageItem(
        id, text, UserModel(null, 1, null, "anna", "Anna", "Berg", UserStatus.ACTIVE, null, null), 100, MessageType.MESSAGE,
        SendState.SUCCESS, id, 5, false, mine, null, null, null, false, deleted, false, null,
        MessageExtraItem(null, null, CardType.TASK, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
    )

    @Test
    fun eachChatKindGetsItsOwnRowWithItsTexts() {
        // One general, one group and one private chat, in that order.
        adapter.updateItems(listOf(info(1, ChatType2.GENERAL, "Everyone"), info(2, ChatType2.GROUP, "Design", GroupModel.Tag.PROJECT), info(3, ChatType2.PRIVATE, "Anna")))

        // Each chat type selects its own delegate: 27 for general, 28 for group and 30 for
        // private.
        assertEquals(listOf(27, 28, 30), (0..2).map { adapter.getItemViewType(it) })
        assertEquals("Everyone", row(0).itemView.findViewById<TextView>(R.id.title).text.toString())
        val group = row(1).itemView
        assertEquals("Design", group.findViewById<TextView>(R.id.title).text.toString())
        // A group row's subtitle is the string for its tag, here the project tag.
        assertEquals(group.context.getString(R.string.group_select_tag_project_title), group.findViewById<TextView>(R.id.subtitle).text.toString())
        val private = row(2).itemView
        assertEquals("Anna", private.findViewById<TextView>(R.id.name).text.toString())
        // The private row shows the name and, on its own line, the username prefixed with @.
        assertEquals("@anna", private.findViewById<TextView>(R.id.username).text.toString())
        // Taps are debounced for a second after the last one.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        // Tapping the private row reports its item id, 3, through onItemSelected.
        private.performClick()
        assertEquals(listOf(3L), selected)
    }

    @Test
    fun aLoadingRowIsNeededOnlyAfterANewMessageOfTheCurrentUser() {
        val header = info(1, ChatType2.GENERAL, "Everyone")
        adapter.updateItems(listOf(header))

        // With only the header shown, a list ending in the current user's new message needs a
        // loading row; someone else's message or an empty list does not.
        assertTrue(adapter.needsLoadingRow(listOf(header, message(7, mine = true))))
        assertFalse(adapter.needsLoadingRow(listOf(header, message(7, mine = false))))
        assertFalse(adapter.needsLoadingRow(emptyList()))
        // Once that message is already in the adapter, the same list no longer needs a loading
        // row, so the check compares against what the adapter holds.
        adapter.updateItems(listOf(header, message(7, mine = true)))
        assertEquals(2, adapter.itemCount)
        assertFalse(adapter.needsLoadingRow(listOf(header, message(7, mine = true))))
    }

    @Test
    fun messageRowsShowTheirTextAndDeletedOnesTheirOwnRow() {
        adapter.updateItems(listOf(message(7, mine = false, text = "Hello there"), message(8, mine = false, deleted = true)))

        // Deleted messages get view type 16 instead of the message type 1.
        assertEquals(listOf(1, 16), (0..1).map { adapter.getItemViewType(it) })
        val reply = row(0).itemView
        assertEquals("Hello there", reply.findViewById<TextView>(R.id.message).text.toString())
        assertEquals(reply.context.getString(R.string.teams_deleted_message), reply.findViewById<TextView>(R.id.parent_message).text.toString())
        // The name line joins the first and last name with a space.
        assertEquals("Anna Berg", reply.findViewById<TextView>(R.id.name).text.toString())
        // The deleted row only has to create and bind without throwing; nothing of it is asserted.
        row(1)
    }

    /** The chats list's adapter: the row a new list adds is in the adapter by the time the list is told of it. */
    @Test
    fun aRowThatANewChatsListAddsIsInTheAdapterWhenTheListIsToldOfIt() {
        val chats = ChatListAdapter(chatClickListener = {})
        chats.submitList(listOf(EmptyModel))
        val told = mutableListOf<ListItem>()
        // The observer copies the inserted range out of chats.items at the moment it is notified,
        // so it sees whether the new item is already in place.
        chats.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                told += chats.items!!.subList(positionStart, positionStart + itemCount)
            }
        })
        val cardChats = CardsChatsModel(lastUnreadChatModel = null, unreadCount = 2)
        // The new list puts the card chats model before EmptyModel, which is reported as one
        // insertion; the observer must find exactly that model in the range.
        chats.submitList(listOf(cardChats, EmptyModel))
        assertEquals(listOf<ListItem>(cardChats), told)
    }
}
