/*
 * Moves the uniqueness rule on messages from serial alone to the pair of chatId and serial for
 * version 12.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration
import timber.log.Timber

class Migration11To12 : Migration(
    11,
    12,
) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Timber.d("Migration 11-12 start")

        // IF EXISTS lets this run even when the old index is absent.
        database.execSQL("DROP INDEX IF EXISTS `index_messages_serial`")
        // Equal serials may now appear in different chats, such as (1, 5) and (2, 5), but not
        // twice in one chat.
        database.execSQL("CREATE UNIQUE INDEX `index_messages_chatId_serial` ON `messages` (`chatId`, `serial`)")

        Timber.d("Migration 11-12 success")
    }
}
