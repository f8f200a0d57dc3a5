/*
 * Saves a cards response to the database: all cards through the card DAO, then tasks through the
 * task DAO.
 */
package app.cards2

import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.server.CardsResponse

class SaveCardsAndTasksTask(
        private val database: TgzDatabase,
        private val response: CardsResponse
) : Runnable {
    override fun run() {
        database.getCardDao().saveAll(response.cards)
        database.getTaskDao().insertAll(response.tasks)
    }
}
