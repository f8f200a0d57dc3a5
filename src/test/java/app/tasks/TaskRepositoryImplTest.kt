/*
 * Runs TaskRepositoryImpl against the in-process server that StandInBackend starts, and checks the
 * task row the repository keeps in the Room database after each call. Each test makes a card
 * through the backend, calls a repository method, blocks on the returned Completable, then reads
 * the stored TaskModel back by card id. The repository gets the backend's Retrofit task and board
 * APIs, its database and its preferences. Its calls therefore carry the token and organisation the
 * backend signed in with.
 */
package app.tasks

import android.app.Application
import app.api.BoardApi
import com.obvolia.android.models.db.TaskModel
import com.obvolia.android.models.db.TaskStatus
import com.obvolia.android.data.network.exceptions.BadRequestException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A task's way through its statuses, as the card task workers drive TaskRepositoryImpl. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskRepositoryImplTest {

    /**
     * JUnit makes a new test-class instance for each test. So each test signs in afresh and gets
     * its own organisation and in-memory database.
     */
    private val backend = StandInBackend()
    private val repository: TaskApi = TaskRepositoryImpl(
        backend.api(app.api.TaskApi::class.java), backend.api(BoardApi::class.java), backend.db, backend.prefs
    )

    /**
     * Closes the database and the server after each test so neither outlives it.
     */
    @After
    fun close() = backend.close()

    /**
     * single() fails the test when the card has no task row or more than one. So every assert on
     * stored() also checks that there is exactly one task per card.
     */
    private fun stored(cardId: Long): TaskModel = backend.db.getTaskDao().findById(cardId).blockingGet().single()

    @Test
    fun aTaskIsAcceptedMovedOnCompletedAndSentBackToWork() {
        // backend.card without withTask stores only the card. Any task row read below comes from
        // the repository calls that follow.
        val cardId = backend.card("Paint the fence")
        repository.restoreTask(cardId).blockingAwait()
        repository.setTaskMembers(cardId, listOf(backend.me.toString())).blockingAwait()
        assertEquals(listOf(backend.me), stored(cardId).assignee)
        assertEquals(TaskStatus.NEW, stored(cardId).status)

        repository.pinTask(cardId).blockingAwait()                 // CardAcceptWorker: task.accept_new
        assertEquals(TaskStatus.TODO, stored(cardId).status)
        repository.removeTaskFromBoard(cardId).blockingAwait()     // CardNextStatusWorker: task.next_status
        assertEquals(TaskStatus.IN_PROGRESS, stored(cardId).status)
        repository.removeTaskFromBoard(cardId).blockingAwait()
        assertEquals(TaskStatus.DONE, stored(cardId).status)
        assertTrue(stored(cardId).doneDate != null)
        repository.deleteTask(cardId).blockingAwait()              // CardBackToWorkWorker: task.back_to_work
        assertEquals(TaskStatus.IN_PROGRESS, stored(cardId).status)
        repository.duplicateTask(cardId).blockingAwait()           // CardPreviousStatusWorker: task.previous_status
        assertEquals(TaskStatus.TODO, stored(cardId).status)
    }

    @Test
    fun aPickedStatusGoesOutByItsWireNameAndAWrongMoveLeavesTheStoredTask() {
        // With withTask the card comes with its task, so no restoreTask call is needed before
        // assigning.
        val cardId = backend.card("Order paint", withTask = true)
        repository.setTaskMembers(cardId, listOf(backend.me.toString())).blockingAwait()

        // The status picker's value goes out as the enum's lower-cased name (in_progress).
        repository.updateTaskStatus(TaskStatus.IN_PROGRESS, cardId).blockingAwait()
        assertEquals(TaskStatus.IN_PROGRESS, stored(cardId).status)

        // Accepting is only for a new task: the server's refusal reaches the caller, the row stays.
        val error = repository.pinTask(cardId).test().await().errors().single()
        assertTrue(error is BadRequestException)
        assertEquals(TaskStatus.IN_PROGRESS, stored(cardId).status)

        // Declining a new task (CardEditBlockWorker, DECLINE_NEW) takes the person off it on the server.
        repository.updateTaskStatus(TaskStatus.NEW, cardId).blockingAwait()
        repository.setTaskTitle(cardId, "No time").blockingAwait()
        // The server is read directly rather than the stored row, because the assignee list
        // checked is the server's.
        val task = backend.call("card.get", "ids" to cardId)["tasks"].asJsonArray.single().asJsonObject
        assertEquals(0, task["assignee"].asJsonArray.size())
    }

    @Test
    fun aGroupAdminTakesATaskNobodyHoldsWithItsDueDate() {
        // Opens a group in the organisation. The task is then put on that group's board by a
        // direct server call, outside the repository.
        val group = backend.call("group.create", "org_id" to backend.orgId, "title" to "Builders",
            "privacy_policy" to "open", "type" to "group", "tag" to "team")["group"].asJsonObject
        val cardId = backend.card("Lay bricks")
        repository.restoreTask(cardId).blockingAwait()
        backend.call("task.put_to_board", "card_id" to cardId, "group_id" to group["id"].asLong)

        // The card screen's "accept to group" (CardDetailPresenter.addSubtask): task.decide_incoming, action accept.
        repository.setTaskDueDate(cardId, 1_900_000_000_000L).blockingAwait()
        assertEquals(listOf(backend.me), stored(cardId).assignee)
        assertEquals(TaskStatus.TODO, stored(cardId).status)
        assertEquals(1_900_000_000_000L, stored(cardId).dueDate)
    }
}
