package app.database.migrations

import app.database.migrations.sqlite.SqliteDatabase
import logging.Logger
import schema.DatabaseMigration

class MessageExtraMigration : DatabaseMigration(2, 3) {

    override fun migrate(database: SqliteDatabase) {
        Logger.instance.log("Migration 2-3 start")
        // Existing messages get '' for extra, because a NOT NULL column needs a default.
        database.execSQL("ALTER TABLE messages ADD COLUMN extra TEXT NOT NULL DEFAULT ''")
        Logger.instance.log("Migration 2-3 success")
    }
}
