/*
 * Moves the schema from version 1 to 2: adds a nullable attachmentId column to users and chats and
 * indexes messages by serverId, logging before and after so a missing success line shows it
 * stopped.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import app.logging.Logger
import androidx.room.migration.Migration

class AttachmentIdMigration : Migration(1, 2) {

    override fun migrate(database: SupportSQLiteDatabase) {
        Logger.instance.log("Migration 1-2 start")
        database.execSQL("ALTER TABLE users ADD COLUMN attachmentId INTEGER")
        database.execSQL("ALTER TABLE chats ADD COLUMN attachmentId INTEGER")
        database.execSQL("CREATE INDEX index_messages_serverId ON messages (serverId)")
        Logger.instance.log("Migration 1-2 success")
    }
}
