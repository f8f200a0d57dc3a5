package app.database.migrations

import app.database.migrations.sqlite.SqliteDatabase
import app.database.migrations.sync.SyncStore

class BotUserMigration(private val syncStore: SyncStore) : SqlListMigration(56, 57) {

    private val statements: List<String> = listOf(
        "ALTER TABLE users ADD COLUMN `isBot` INTEGER NOT NULL DEFAULT 0"
    )

    override fun migrate(database: SqliteDatabase) {
        super.migrate(database)
        syncStore.setLastSyncTime(0)
    }

    override fun getStatements(): List<String> = statements
}
