/*
 * Runnable that writes a boards response into the database: boards first, then their board
 * columns.
 */
package app.cards2

import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.server.BoardsResponse

class SaveBoardsTask(
        private val database: TgzDatabase,
        private val response: BoardsResponse
) : Runnable {
    /**
     * Runs synchronously on whatever thread calls run.
     */
    override fun run() {
        database.getBoardDao().insertBoards(response.boards)
        database.getBoardDao().insertBoardColumns(response.boardColumns)
    }
}
