package app.database.migrations

import app.database.migrations.sqlite.SqliteDatabase
import app.database.migrations.sync.SyncStore

class GroupActiveCountMigration(private val syncStore: SyncStore) : SqlListMigration(54, 55) {

    private val statements: List<String> = listOf(
        "ALTER TABLE `groups` ADD COLUMN `userActiveCount` INTEGER NOT NULL DEFAULT 0"
    )

    override fun migrate(database: SqliteDatabase) {
        super.migrate(database)
        syncStore.setLastSyncTime(0)
    }

    override fun getStatements(): List<String> = statements
}
