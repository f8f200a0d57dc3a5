package app.database.migrations

import app.database.migrations.sqlite.SqliteDatabase
import logging.Logger
import schema.DatabaseMigration

class MessageLinksMigration : DatabaseMigration(4, 5) {

    override fun migrate(database: SqliteDatabase) {
        Logger.instance.log("Migration 4-5 start")
        // Existing messages get '' for links, because a NOT NULL column needs a default.
        database.execSQL("ALTER TABLE messages ADD COLUMN links TEXT NOT NULL DEFAULT ''")
        Logger.instance.log("Migration 4-5 success")
    }
}
