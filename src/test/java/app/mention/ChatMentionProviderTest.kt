/*
 * Tests ChatMentionProvider with its ChatDao and AppRepository replaced by proxies that answer
 * only named methods. Chat 3 is private with parent 9, and chat 4 is a card chat with parent 77.
 * Each repository stub records which method it served and with which id. The test checks the
 * mention lists, which source each chat type reads, and the query filter.
 */
package app.mention

import android.app.Application
import app.chat3.ChatDao
import app.data.AppRepository
import app.resources.ResourceManagerImpl
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.db.ChatType
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.domain.ChatWithInfo
import io.reactivex.Maybe
import io.reactivex.Observable
import java.lang.reflect.Proxy
import net.obvolia.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The people offered after "@" in a chat, and the ones the typed text finds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatMentionProviderTest {

    /** An interface that answers only the calls named in [answers], with the first argument. */
    private inline fun <reified T> answering(vararg answers: Pair<String, (Any?) -> Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answers.toMap()[method.name]?.invoke(args?.firstOrNull()) ?: throw UnsupportedOperationException(method.name)
        } as T

    @Test
    fun everyoneComesFirstThenTheChatsPeopleAndTheQueryFindsThemByNameOrMention() {
        val app = RuntimeEnvironment.getApplication()
        val ann = UserModel().apply { id = 9; username = "ann"; firstName = "Ann"; lastName = "Lee" }
        // Bob has no username, so his mention falls back to his email.
        val bob = UserModel().apply { id = 10; username = null; email = "bob@mail.example" }
        val asked = mutableListOf<String>()
        // Each stub appends a tag and the id it was given to asked, then returns Observable.just,
        // so blockingFirst completes at once.
        val users = answering<AppRepository>(
            "observeAttachments" to { id -> asked += "private $id"; Observable.just(listOf(ann, bob)) },
            "observeOrganization" to { id -> asked += "card $id"; Observable.just(listOf(bob)) })
        // The findMessage stub looks chats up by id with getValue, which throws
        // NoSuchElementException for any id not listed here.
        val chats = mapOf(
            3L to ChatWithInfo(ChatModel(id = 3, type = ChatType.PRIVATE), title = "Ann", parentId = 9),
            4L to ChatWithInfo(ChatModel(id = 4, type = ChatType.CARD), title = "Card", parentId = 77))
        val provider = ChatMentionProvider(
            ResourceManagerImpl(app),
            answering<ChatDao>("findMessage" to { id -> Maybe.just(chats.getValue(id as Long)) }),
            users)

        // blockingFirst takes the first list emitted for private chat 3.
        val mentions = provider.observeMentions(3).blockingFirst()
        assertEquals(listOf("all", "ann", "bob@mail.example"), mentions.map { it.mention })
        // The all entry gets id -1, and every person keeps their user id.
        assertEquals(listOf(-1L, 9L, 10L), mentions.map { it.id })
        // The all entry's description comes from the chat_mention_all_description string resource.
        assertEquals(app.getString(R.string.chat_mention_all_description), mentions[0].description)
        // A card chat takes its people from another source, keyed by the chat's parent.
        assertEquals(listOf("all", "bob@mail.example"), provider.observeMentions(4).blockingFirst().map { it.mention })
        // Both sources were called with the chats' parent ids, 9 and 77, not with chat ids 3 and
        // 4.
        assertEquals(listOf("private 9", "card 77"), asked)

        // The query matches the mention or the full name, in any case; an empty one keeps all.
        assertEquals(listOf("ann"), provider.filterMentions(mentions, "LEE").map { it.mention })
        // Bob@ matches Bob's email mention regardless of case. The empty query below returns a
        // list equal to the input.
        assertEquals(listOf("bob@mail.example"), provider.filterMentions(mentions, "Bob@").map { it.mention })
        assertEquals(mentions, provider.filterMentions(mentions, ""))
    }
}
