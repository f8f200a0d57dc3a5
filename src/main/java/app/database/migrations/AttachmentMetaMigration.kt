package app.database.migrations

import app.database.migrations.sqlite.SqliteDatabase
import app.database.migrations.sync.SyncStore

class AttachmentMetaMigration(private val syncStore: SyncStore) : SqlListMigration(58, 59) {

    private val statements: List<String> = listOf(
        "ALTER TABLE `attachments` ADD COLUMN `created` INTEGER  NOT NULL DEFAULT 0",
        "ALTER TABLE `attachments` ADD COLUMN `methodType` TEXT"
    )

    override fun migrate(database: SqliteDatabase) {
        super.migrate(database)
        syncStore.setLastSyncTime(0)
    }

    override fun getStatements(): List<String> = statements
}
