package app.database.migrations

import app.database.migrations.sqlite.SqliteDatabase
import logging.Logger
import schema.DatabaseMigration

class ParentMessageMigration : DatabaseMigration(3, 4) {

    override fun migrate(database: SqliteDatabase) {
        Logger.instance.log("Migration 3-4 start")
        // Nullable with no default, so existing messages read parentMessageId as NULL.
        database.execSQL("ALTER TABLE messages ADD COLUMN parentMessageId INTEGER")
        Logger.instance.log("Migration 3-4 success")
    }
}
