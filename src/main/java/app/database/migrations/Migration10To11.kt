/*
 * Upgrades the schema from version 10 to 11 by making messages.serial unique, with debug logs
 * around the single statement.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration
import timber.log.Timber

class Migration10To11 : Migration(
    10,
    11,
) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Timber.d("Migration 10-11 start")

        // Throws if two existing messages share a serial.
        database.execSQL("CREATE UNIQUE INDEX `index_messages_serial` ON `messages` (`serial`)")

        Timber.d("Migration 10-11 success")
    }
}
