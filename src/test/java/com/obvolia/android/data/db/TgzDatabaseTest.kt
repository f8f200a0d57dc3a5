/*
 * Each test opens a fresh in-memory TgzDatabase and closes it afterwards; main-thread queries are
 * allowed because the DAOs are called straight from the test thread. Tests insert users, chats,
 * messages and cards through the DAOs. They read them back through queries that page, filter by
 * organisation or chat, and join authors and quoted messages. The last test instead builds the
 * file database through DatabaseModule and checks its migration from version 71.
 */
package com.obvolia.android.data.db

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.paging.PagingSource
import androidx.room.Room
import com.obvolia.android.dagger.app.DatabaseModule
import app.settings.SequenceStore
import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.db.MessageModel
import com.obvolia.android.models.db.MessageType
import com.obvolia.android.models.db.SendState
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.domain.CardWithRelations
import com.obvolia.android.models.domain.CardWithRelationsLite
import kotlinx.coroutines.runBlocking
import com.obvolia.android.models.server.MessageExtra
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app's database through Room's generated TgzDatabase_Impl and the DAOs it hands out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TgzDatabaseTest {

    private val context get() = RuntimeEnvironment.getApplication()
    private lateinit var db: TgzDatabase

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(context, TgzDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    private fun user(id: Long, first: String) = UserModel().apply { this.id = id; firstName = first; lastName = "L"; email = "$first@x" }

    /**
     * Every message built here has author 5 unless the test changes userId, and the tests insert
     * user 5 so that author is found; the state defaults to SUCCESS.
     */
    private fun message(localId: Long, serverId: Long, chatId: Long, state: SendState = SendState.SUCCESS) = MessageModel(
        localId, serverId, "m$serverId", 5L, serverId, false, false, chatId, 0L, MessageType.MESSAGE,
        null, null, null, null, MessageExtra(), serverId, null, listOf(), listOf(5L), state, false)

    /** The card lists' paged sources read each page twice (relation keys, then rows); both passes see the rows. */
    @Test
    fun aPagedCardListLoadsTheOrganisationsCardsWithTheirAuthors() {
        db.getUserDao().insertUser(user(5, "Ann"))
        // Organisation 7 has cards 1 (created 100) and 2 (created 300); card 3 belongs to
        // organisation 8 and must not appear.
        db.getCardDao().upsertCards(listOf(
            CardModel(id = 1, orgId = 7, title = "old", authorId = 5, createdAt = 100, lastUpdate = 10),
            CardModel(id = 2, orgId = 7, title = "new", authorId = 5, createdAt = 300, lastUpdate = 10),
            CardModel(id = 3, orgId = 8, title = "other org", authorId = 5, createdAt = 200, lastUpdate = 10)))

        @Suppress("UNCHECKED_CAST")
        val source = db.getCardDao().observeUnarchivedWithRelationsLiteSortByCreatedREFACH(7, 0, false)
            as PagingSource<Int, CardWithRelationsLite>
        // load is a suspend function; Refresh with a null key and a load size of 10 reads the
        // first page, which here holds both cards.
        val page = runBlocking { source.load(PagingSource.LoadParams.Refresh(null, 10, false)) }
            as PagingSource.LoadResult.Page<Int, CardWithRelationsLite>

        assertEquals(listOf(2L, 1L), page.data.map { it.card.id })
        assertEquals(listOf("Ann", "Ann"), page.data.map { it.author?.firstName })
    }

    @Test
    fun cardsOfAnOrganisationPageNewestFirst() {
        db.getUserDao().insertUser(user(5, "Ann"))
        val cards = db.getCardDao()
        cards.upsertCards(listOf(
            CardModel(id = 1, orgId = 7, title = "old", authorId = 5, createdAt = 100),
            CardModel(id = 2, orgId = 7, title = "new", authorId = 5, createdAt = 300),
            CardModel(id = 3, orgId = 8, title = "other org", authorId = 5, createdAt = 200),
            CardModel(id = 4, orgId = 7, title = "middle", authorId = 5, createdAt = 200)))

        // Organisation 7 sorted newest first is 2 (300), 4 (200), 1 (100); a limit of 2 after
        // skipping 1 leaves 4 and 1.
        val page = cards.observeCardsLimited(7, 2, 1).blockingFirst() as List<CardWithRelations>

        assertEquals(listOf(4L, 1L), page.map { it.card.id })
        assertEquals("new", cards.findCard(2)!!.title)
        assertNull(cards.findCard(99))
    }

    @Test
    fun chatMessagesPageBackwardsAndTheReadStateIsKept() {
        db.getUserDao().insertUser(user(5, "Ann"))
        db.getChatDao().insertChat(10)
        db.getChatDao().insertChat(11)
        val messages = db.getMessageDao()
        // Chat 10 gets messages 100 to 103, with 103 in the ERROR state; 200 is in chat 11.
        messages.insertMessages(listOf(message(0, 100, 10), message(0, 101, 10), message(0, 102, 10),
            message(0, 103, 10, SendState.ERROR), message(0, 200, 11)))

        // These are the messages of chat 10 before 103, newest first and at most 5: 102, 101, 100.
        val before = messages.getPrevChatMessages(10, 103, 5, SendState.SUCCESS.value) as List<MessageModel>
        assertEquals(listOf(102L, 101L, 100L), before.map { it.serverId })
        // Of the five messages only 103 is not SUCCESS, so the count is 1.
        assertEquals(1, messages.getPendingMessagesCount(SendState.SUCCESS.value))

        // The values written here, 3 and 101 for chat 10, are read back through observeDraft and
        // observeChatMembers.
        db.getChatDao().observeChatMessages(10, 3, 101L).blockingAwait()
        assertEquals(3, db.getChatDao().observeDraft(10).blockingGet())
        assertEquals(101L, db.getChatDao().observeChatMembers(10).blockingGet())
    }

    @Test
    fun aChatPageCarriesEachAuthorAndTheQuotedMessage() {
        db.getUserDao().insertUser(user(5, "Ann"))
        db.getUserDao().insertUser(user(6, "Bob"))
        db.getChatDao().insertChat(10)
        val messages = db.getMessageDao()
        messages.insertMessages(listOf(message(0, 100, 10).apply { userId = 6 },
            message(0, 101, 10).apply { type = MessageType.REPLY; parentMessageId = 100 }))

        // Unlike getPrevChatMessages, this page starts with 101 itself, then 100.
        val page = messages.getPrevChatMessagesIncluding(10, 101, 5)

        assertEquals(listOf(101L, 100L), page.map { it.message.serverId })
        // 101 keeps the default author 5 (Ann); 100 was given author 6 (Bob).
        assertEquals(listOf("Ann", "Bob"), page.map { it.user!!.firstName })
        assertEquals(100L, page[0].parentMessage!!.message.serverId)
        assertEquals("Bob", page[0].parentMessage!!.author!!.firstName)
        assertNull(page[1].parentMessage)
        assertEquals(listOf("Bob"), messages.getMessagesByServerIds(listOf(100L)).map { it.user!!.firstName })
    }

    @Test
    fun usersAreStoredAndFoundById() {
        val users = db.getUserDao()
        users.insertUser(user(1, "Ann"))
        users.insertUser(user(2, "Bob"))

        assertEquals("Bob", users.getUserById(2)!!.firstName)
        // Only stored ids come back: 3 was never inserted.
        assertEquals(listOf(2L), users.getUserIds(listOf(2L, 3L)))
    }

    @Test
    fun aVersion71FileIsMigratedByTheAppsDatabaseModule() {
        val store = object : SequenceStore {
            var value = 9L
            override fun getSequence() = value
            override fun setSequence(sequence: Long) { value = sequence }
        }
        // The first open creates the file at the current schema and is then closed, so the edits
        // below work on a file Room is not holding.
        DatabaseModule().provideDb(context, store).also { it.openHelper.writableDatabase }.close()
        val file = context.getDatabasePath("obvolia_db")
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE).use {
            // Dropping baseDate, adding a row without it and setting version 71 make the file look
            // like a version-71 database to the next open.
            it.execSQL("ALTER TABLE card_repeat DROP COLUMN baseDate")
            it.execSQL("INSERT INTO card_repeat (cardId, authorId, type) VALUES (7, 3, 'WEEKLY')")
            it.version = 71
        }

        val migrated = DatabaseModule().provideDb(context, store)

        // Room migrates on the first writable open: the old row keeps its type and gains a null
        // baseDate, and the version becomes 72.
        migrated.openHelper.writableDatabase.query("SELECT type, baseDate FROM card_repeat WHERE cardId = 7").use {
            assertTrue(it.moveToFirst())
            assertEquals("WEEKLY", it.getString(0))
            assertTrue(it.isNull(1))
        }
        assertEquals(72, migrated.openHelper.writableDatabase.version)
        // Opening the migrated file also set the stored sequence from 9 to 0.
        assertEquals(0L, store.value)
        migrated.close()
    }
}
