package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase as g_2
import androidx.room.migration.Migration as b_2
import timber.log.Timber as a_2

class Migration11To12 : b_2(
    11,
    12,
) {
    override fun migrate(database: g_2) {
        a_2.d("Migration 11-12 start")

        // The per-chat index replaces the global one, so serial only needs to be unique within
        // each chatId.
        database.execSQL("DROP INDEX IF EXISTS `index_messages_serial`")
        database.execSQL("CREATE UNIQUE INDEX `index_messages_chatId_serial` ON `messages` (`chatId`, `serial`)")

        a_2.d("Migration 11-12 success")
    }
}
