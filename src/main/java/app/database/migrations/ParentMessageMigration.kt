package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase as SqliteDatabase
import app.logging.Logger
import androidx.room.migration.Migration as DatabaseMigration

class ParentMessageMigration : DatabaseMigration(3, 4) {

    override fun migrate(database: SqliteDatabase) {
        Logger.instance.log("Migration 3-4 start")
        // Nullable with no default, so existing messages read parentMessageId as NULL.
        database.execSQL("ALTER TABLE messages ADD COLUMN parentMessageId INTEGER")
        Logger.instance.log("Migration 3-4 success")
    }
}
