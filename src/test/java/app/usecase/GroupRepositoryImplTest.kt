/*
 * Wires the group repositories over StandInBackend's database and GroupApi, and drives them as the
 * group screens do. creator makes each group on the server, and groups and repository read and
 * change it. The tests then check both the server's copy and the stored row. Fields are built in
 * declaration order, so backend exists before db and groupApi feed every repository, and tearDown
 * closes backend after each test.
 */
package app.usecase

import android.app.Application
import android.os.Looper
import app.api.GroupApi
import app.attachments.AttachmentApi
import app.bus.PublishEventBus
import app.chat.sync.ChatRepository
import app.di.providers.MetaInfoRepository
import app.emoji.model.ErrorMessageHandler
import app.group.create.GroupCreateAction
import app.group.create.GroupEditViewModel
import app.injection4.GroupMapper
import app.injection4.MessageMapper
import app.injection4.ServerChatMapper
import app.links.Grouper
import app.navigation2.AppRouter
import app.resources.ResourceManagerImpl
import app.sync2.MessageSyncerImpl
import app.tasks.StandInBackend
import com.obvolia.android.models.db.GroupMember
import com.obvolia.android.models.db.GroupModel
import com.obvolia.android.models.domain.GroupSendModel
import com.obvolia.android.ui.group.create.view.adapter.items.GroupTagType
import group.repository.GroupDbStore
import messagesync.DatabaseMessageSync
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * A group created, edited and deleted through the repositories the group create and group edit
 * screens use, against the server stand-in and the app's database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupRepositoryImplTest {

    private val backend = StandInBackend()
    private val db = backend.db
    private val groupApi = backend.api(GroupApi::class.java)

    /**
     * A dynamic proxy whose every method returns null; T must be an interface, and a call whose
     * return type is primitive would throw NullPointerException on unboxing.
     */
    private inline fun <reified T> nothing(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private val bus = PublishEventBus()
    private val chats = ChatRepository(
        db, bus, ServerChatMapper(),
        MessageSyncerImpl(DatabaseMessageSync(db), MessageMapper(), nothing<MetaInfoRepository>(), Grouper { emptyMap() })
    )
    private val groupStore = GroupDbStore(db, GroupMapper(db), bus)
    private val creator = app.group3.GroupRepositoryImpl(groupApi, groupStore, chats)
    private val groups = app.group5.GroupRepositoryImpl(groupApi, db, backend.prefs, chats, groupStore, bus)
    /**
     * repository combines the reading side, groups, with the creating side, creator; its
     * AttachmentApi is the null proxy, so any attachment call made here gets null back.
     */
    private val repository = GroupRepositoryImpl(groups, creator, nothing<AttachmentApi>(), GroupMapper(db))

    @After
    fun tearDown() = backend.close()

    private fun create(title: String, description: String?): Long {
        val model = GroupSendModel().apply {
            this.title = title
            this.description = description
        }
        // Blocks on createGroup for the backend's organisation and keeps the first value of the
        // result pair, the id the tests look the group up by.
        return creator.createGroup(backend.orgId, model).blockingGet().first
    }

    /**
     * Reads the row straight from the database, past the repositories; single() fails the test
     * unless exactly one row has that id.
     */
    private fun storedGroup(groupId: Long): GroupModel =
        (db.getReactionDao().getGroupsByIds(listOf(groupId)) as List<GroupModel>).single()

    @Test
    fun aGroupIsCreatedWithItsCreatorAsAdminThenEdited() {
        val groupId = create("Design", "Mockups")

        val stored = repository.getGroup(groupId).blockingGet()
        assertEquals("Design", stored.title)
        assertEquals("Mockups", stored.description)
        // blockingFirst takes the first list of non-guest members, and single() requires exactly
        // one: the creator, as admin.
        val admin = groups.observeNonGuestMembers(groupId).blockingFirst().single()
        assertEquals(backend.me, admin.userId)
        assertEquals(GroupMember.Role.ADMIN, admin.role)

        // The model read back is edited and sent through updateGroup, including a description
        // cleared to null, which the server copy must then show.
        stored.title = "Design team"
        stored.description = null
        repository.updateGroup(stored).blockingAwait()

        val onServer = groupApi.getGroups(groupId.toString()).blockingGet().single()
        assertEquals("Design team", onServer.title)
        assertNull(onServer.description)
        assertEquals("Design team", repository.getGroup(groupId).blockingGet().title)
    }

    @Test
    fun deletingAGroupRemovesItOnTheServerAndMarksItDeletedHere() {
        val groupId = create("Temporary", null)
        assertFalse(storedGroup(groupId).deleted)

        repository.deleteGroup(groupId).blockingAwait()

        // Deleting takes the group off the organisation's server list but keeps the local row,
        // only setting its deleted flag.
        assertTrue(groupApi.listGroups(backend.orgId).blockingGet().none { it.id == groupId })
        assertTrue(storedGroup(groupId).deleted)
    }

    /** Runs the main looper until the condition holds, while the repositories work on their threads. */
    private fun awaitMain(condition: () -> Boolean) {
        // Polls for up to 10 seconds: each pass runs the tasks posted to the main looper, then
        // sleeps 10 ms so background work can move on; the closing assert fails the test on
        // timeout instead of letting it go on.
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Test
    fun choosingAnotherStructureOnTheEditStructureScreenSendsItsTag() {
        val groupId = create("Ops", null)
        val viewModel = GroupEditViewModel(
            AppRouter(), repository, ErrorMessageHandler(ResourceManagerImpl(RuntimeEnvironment.getApplication()))
        )

        viewModel.loadGroup(groupId)
        // The load has finished once the state shows DEPARTMENT selected; the selection event is
        // sent only after that, so it acts on the loaded group.
        awaitMain { viewModel.state.value.selected == GroupTagType.DEPARTMENT }
        viewModel.sendEvent(GroupCreateAction.GroupStructureSelection(GroupTagType.PROCESS))

        // The change reaches the stored row asynchronously, so the test waits for the row's tag
        // before asking the server for its copy.
        awaitMain { storedGroup(groupId).tag == GroupModel.Tag.PROCESS }
        assertEquals(GroupModel.Tag.PROCESS, groupApi.getGroups(groupId.toString()).blockingGet().single().tag)
    }
}
