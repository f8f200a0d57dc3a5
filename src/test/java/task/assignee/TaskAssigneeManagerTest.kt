package task.assignee

import android.app.Application
import app.api.BoardApi
import app.cards.model.CardUserMember
import app.data.AppRepository
import app.tasks.StandInBackend
import app.tasks.TaskRepositoryImpl
import com.obvolia.android.models.db.UserModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** Choosing a task's assignee, as the assignee screen's presenter drives TaskAssigneeManager on its save. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskAssigneeManagerTest {

    private val backend = StandInBackend()
    private val tasks = TaskRepositoryImpl(
        backend.api(app.api.TaskApi::class.java), backend.api(BoardApi::class.java), backend.db, backend.prefs
    )

    /** The people list, which saving does not read: any call fails the test. */
    private val noPeopleList = Proxy.newProxyInstance(AppRepository::class.java.classLoader, arrayOf(AppRepository::class.java)) { _, method, _ ->
        throw AssertionError("not used: ${method.name}")
    } as AppRepository

    @After
    fun close() = backend.close()

    @Test
    fun aPickMakesTheTaskWithItsAssigneeAndDroppingThePickClearsIt() {
        backend.prefs.setUser(UserModel().apply { id = backend.me })
        val assignees = TaskAssigneeManager(noPeopleList, tasks, backend.prefs, backend.prefs)
        val cardId = backend.card("Paint the fence")
        val me = CardUserMember(backend.me, "Me", null)

        // A card with no task yet: the pick is saved as a new task with that assignee (task.create).
        assignees.toggleAssignee(me)
        assignees.observeTasks(cardId).blockingAwait()
        val stored = { backend.db.getTaskDao().findById(cardId).blockingGet().single() }
        assertEquals(listOf(backend.me), stored().assignee)

        // The task is stored now: taking the pick back is an edit of the assignee (task.edit).
        assignees.toggleAssignee(me.copy(isSelected = true))
        assignees.observeTasks(cardId).blockingAwait()
        assertEquals(emptyList<Long>(), stored().assignee)
        assertEquals(0, backend.call("card.get", "ids" to cardId)["tasks"].asJsonArray.single().asJsonObject["assignee"].asJsonArray.size())
    }
}
