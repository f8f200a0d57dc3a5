/*
 * Moves the schema from version 4 to 5 by adding a non-null links text column to messages, filled
 * with the default '', logging before and after.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import app.logging.Logger
import androidx.room.migration.Migration

class MessageLinksMigration : Migration(4, 5) {

    override fun migrate(database: SupportSQLiteDatabase) {
        Logger.instance.log("Migration 4-5 start")
        database.execSQL("ALTER TABLE messages ADD COLUMN links TEXT NOT NULL DEFAULT ''")
        Logger.instance.log("Migration 4-5 success")
    }
}
