/*
 * Moves the schema from 3 to 4 by adding a nullable parentMessageId integer column to messages,
 * logging before and after.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import app.logging.Logger
import androidx.room.migration.Migration

class ParentMessageMigration : Migration(3, 4) {

    override fun migrate(database: SupportSQLiteDatabase) {
        Logger.instance.log("Migration 3-4 start")
        database.execSQL("ALTER TABLE messages ADD COLUMN parentMessageId INTEGER")
        Logger.instance.log("Migration 3-4 success")
    }
}
