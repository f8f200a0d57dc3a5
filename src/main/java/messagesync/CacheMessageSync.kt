package messagesync

import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.UserModel

/**
 * Writes users fetched from the server into the users table (the user merger of MergerModule).
 */
class CacheMessageSync(private val db: TgzDatabase) : MessageSync {

    override fun syncItems(items: List<Any>) {
        val users = items.filterIsInstance<UserModel>()
        if (users.isEmpty()) return
        val dao = db.getUserDao()
        db.runInTransaction {
            users.forEach { dao.insertUser(it) }
        }
    }
}
