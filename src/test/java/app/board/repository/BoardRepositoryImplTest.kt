package app.board.repository

import android.app.Application
import app.api.BoardApi
import app.api.TaskApi
import app.tasks.StandInBackend
import app.tasks.TaskRepositoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A task on a group's kanban board, put there and moved between columns as the board screens do. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BoardRepositoryImplTest {

    private val backend = StandInBackend()
    private val boardApi = backend.api(BoardApi::class.java)
    private val tasks = TaskRepositoryImpl(backend.api(TaskApi::class.java), boardApi, backend.db, backend.prefs)
    private val boards: CardRepository = BoardRepositoryImpl(backend.db, boardApi, backend.prefs, backend.prefs)

    @After
    fun close() = backend.close()

    private fun columns(boardId: Long) = boards.getPrineTra(boardId).blockingFirst()
        .map { column -> column.boardColumnModel.title to column.tasks.sortedBy { it.boardTaskModel.pos }.map { it.boardTaskModel.cardId } }

    @Test
    fun aTaskMovesToAnotherColumnAndTheBoardRowsFollow() {
        val group = backend.call("group.create", "org_id" to backend.orgId, "title" to "Builders",
            "privacy_policy" to "open", "type" to "group", "tag" to "team")["group"].asJsonObject
        val first = backend.card("Lay bricks", withTask = true)
        val second = backend.card("Mix mortar", withTask = true)

        // The board is not stored yet: putting the task on it brings the board and its columns.
        val placed = tasks.observeTasksInList(first, group["id"].asLong).blockingFirst()
        tasks.observeTasksInList(second, group["id"].asLong).blockingFirst()
        assertEquals(
            listOf("To do" to listOf(second, first), "In progress" to emptyList(), "Done" to emptyList<Long>()),
            columns(placed.boardId)
        )

        val inProgress = boards.getPrineTra(placed.boardId).blockingFirst()[1].boardColumnModel.id
        boards.moveCard(first, inProgress, 0).blockingAwait()
        boards.moveCard(second, inProgress, first).blockingAwait()
        assertEquals(
            listOf("To do" to emptyList(), "In progress" to listOf(first, second), "Done" to emptyList<Long>()),
            columns(placed.boardId)
        )
        // The server holds the same placement.
        assertEquals(listOf(inProgress, inProgress), boardApi.getTasksByIds("$first,$second").blockingFirst().map { it.columnId })
    }
}
