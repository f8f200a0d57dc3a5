package app.navigation

import com.obvolia.android.models.db.MessageModel
import com.obvolia.android.models.db.MessageType
import com.obvolia.android.models.domain.MessageWithRelations
import org.junit.Assert.assertEquals
import org.junit.Test

/** How the chat's paginator names a change of its list (ChatListPresenter sets it before each new list it publishes). */
class PaginatorActionTest {

    private fun messages(vararg texts: String) = texts.map { MessageWithRelations(MessageModel.getPendingMessage(it, 1L, 1L, MessageType.MESSAGE)) }

    @Test
    fun olderRowsAboveArePrevNewerBelowAreNextAnythingElseIsAReload() {
        val (a, b, x, y) = messages("a", "b", "x", "y")
        with(Paginator.ActionResolver) {
            assertEquals(NavAction.GET_PREV, resolveAction(listOf(a, b), listOf(x, a, b)))
            assertEquals(NavAction.GET_NEXT, resolveAction(listOf(a, b), listOf(a, b, y)))
            assertEquals(NavAction.GET_NEXT, resolveAction(emptyList(), listOf(a)))
            // Rows on both sides, rows gone, the old rows apart or reordered, or a list that did not grow.
            assertEquals(NavAction.RELOAD, resolveAction(listOf(a, b), listOf(x, a, b, y)))
            assertEquals(NavAction.RELOAD, resolveAction(listOf(a, b), listOf(a, x, y)))
            assertEquals(NavAction.RELOAD, resolveAction(listOf(a, b), listOf(a, x, b)))
            assertEquals(NavAction.RELOAD, resolveAction(listOf(a, b), listOf(b, a, y)))
            assertEquals(NavAction.RELOAD, resolveAction(listOf(a, b), listOf(b, a)))
        }
    }
}
