/*
 * Moves the schema from version 2 to 3 by adding a non-null extra text column to messages, filled
 * with the default '', logging before and after.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import app.logging.Logger
import androidx.room.migration.Migration

class MessageExtraMigration : Migration(2, 3) {

    override fun migrate(database: SupportSQLiteDatabase) {
        Logger.instance.log("Migration 2-3 start")
        database.execSQL("ALTER TABLE messages ADD COLUMN extra TEXT NOT NULL DEFAULT ''")
        Logger.instance.log("Migration 2-3 success")
    }
}
