package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase as SqliteDatabase
import app.logging.Logger
import androidx.room.migration.Migration as DatabaseMigration

class MessageExtraMigration : DatabaseMigration(2, 3) {

    override fun migrate(database: SqliteDatabase) {
        Logger.instance.log("Migration 2-3 start")
        // Existing messages get '' for extra, because a NOT NULL column needs a default.
        database.execSQL("ALTER TABLE messages ADD COLUMN extra TEXT NOT NULL DEFAULT ''")
        Logger.instance.log("Migration 2-3 success")
    }
}
