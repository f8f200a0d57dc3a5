/*
 * Tests ChatWithInfoMapper against an in-memory Room database that is seeded before each test with
 * one group, its users and three member rows. The settings and organisation stores are reflection
 * proxies that each answer a single method. The test then adds an organisation whose general chat
 * id matches one of two group chats. It maps both chats and checks title, member ids, parent id
 * and the general flag for the chat that has a group row and for the one that has none.
 */
package app.injection4

import android.app.Application
import androidx.room.Room
import app.settings.OrganizationStore
import app.settings.UserSettingsStore
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.db.ChatType
import com.obvolia.android.models.db.GroupMember
import com.obvolia.android.models.db.GroupModel
import com.obvolia.android.models.db.OrganizationModel
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.domain.ChatWithInfo
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The chat list's header rows, as ChatWithInfoMapper builds them from the app's database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatWithInfoMapperTest {

    private lateinit var db: TgzDatabase
    private lateinit var mapper: ChatWithInfoMapper

    /**
     * Builds a JDK dynamic proxy for interface T that returns value for any method called name and
     * throws UnsupportedOperationException for every other method. If the mapper calls a store
     * member the stub does not cover, the test fails loudly.
     */
    private inline fun <reified T> answering(name: String, value: Any): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.name == name) value else throw UnsupportedOperationException(method.name)
        } as T

    @Before
    fun open() {
        // allowMainThreadQueries lets the DAO calls here and the mapper's reads run synchronously
        // on the test thread. The database lives only in memory, so close() discards it after each
        // test.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TgzDatabase::class.java)
            .allowMainThreadQueries().build()
        // The proxies report user 5 as the current user and 7 as the organisation id, which is the
        // orgId of the seeded group.
        mapper = ChatWithInfoMapper(
            db,
            answering<UserSettingsStore>("getUser", UserModel().apply { id = 5 }),
            answering<OrganizationStore>("getOrgId", 7L)
        )
        // Group 9 (the chat 3 of organisation 7) has two active members and one who left.
        db.getGroupDao().insertGroups(listOf(GroupModel(id = 9, orgId = 7, chatId = 3, title = "Team")))
        // These inserts give each member row below a matching user row.
        listOf(2L, 3L, 6L).forEach { userId -> db.getUserDao().insertUser(UserModel().apply { id = userId }) }
        db.getGroupDao().insertMember(GroupMember(id = 1, groupId = 9, userId = 2))
        db.getGroupDao().insertMember(GroupMember(id = 2, groupId = 9, userId = 3))
        // Member 6 has status DELETED, and the test expects users [2, 3], so this member is left
        // out of the chat's users.
        db.getGroupDao().insertMember(GroupMember(id = 3, groupId = 9, userId = 6, status = GroupMember.Status.DELETED))
    }

    @After
    fun close() = db.close()

    @Test
    fun groupChatsAreMarkedGeneralOnlyForTheOrganisationsGeneralChat() {
        // Organisation 7 names chat 3, the chat of group 9, as its general chat, so only that chat
        // should be flagged.
        db.getOrganizationDao().insert(OrganizationModel().apply { id = 7; generalChatId = 3 })

        // The results are cast and destructured in input order. Chat 8 has no group row.
        val (team, unknown) = mapper.mapList(
            listOf(ChatModel(id = 3, orgId = 7, type = ChatType.GROUP), ChatModel(id = 8, orgId = 7, type = ChatType.GROUP)),
            null
        ).map { it as ChatWithInfo }

        assertEquals("Team", team.title)
        assertEquals(listOf(2L, 3L), team.users)
        // The parent id is the group's id, 9, not the chat id 3.
        assertEquals(9L, team.parentId)
        assertEquals(true, team.isGeneralChat)
        // Chat 8 has no group row, so its title stays null, its parent id is 0 and it is not
        // general, since 8 differs from 3.
        assertEquals(null, unknown.title)
        assertEquals(0L, unknown.parentId)
        assertEquals(false, unknown.isGeneralChat)
    }
}
