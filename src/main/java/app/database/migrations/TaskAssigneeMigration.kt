package app.database.migrations

import app.database.migrations.sqlite.SqliteDatabase
import app.database.migrations.sync.SyncStore

class TaskAssigneeMigration(private val syncStore: SyncStore) : SqlListMigration(53, 54) {

    private val statements: List<String> = listOf(
        "ALTER TABLE `task` ADD COLUMN `pendingAssignee` TEXT NOT NULL DEFAULT ''"
    )

    override fun migrate(database: SqliteDatabase) {
        super.migrate(database)
        syncStore.setLastSyncTime(0)
    }

    override fun getStatements(): List<String> = statements
}
