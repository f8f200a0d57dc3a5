package app.database.migrations

import app.database.migrations.sqlite.SqliteDatabase
import app.database.migrations.sync.SyncStore

class ArchivedFlagMigration(private val syncStore: SyncStore) : SqlListMigration(31, 32) {

    private val statements: List<String> = listOf(
        "ALTER TABLE card ADD COLUMN `isArchived` INTEGER NOT NULL DEFAULT 0",
        "ALTER TABLE card_offline ADD COLUMN `isArchived` INTEGER NOT NULL DEFAULT 0"
    )

    override fun migrate(database: SqliteDatabase) {
        super.migrate(database)
        syncStore.setLastSyncTime(0)
    }

    override fun getStatements(): List<String> = statements
}
