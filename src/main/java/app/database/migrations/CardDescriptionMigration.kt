package app.database.migrations

import app.database.migrations.sqlite.SqliteDatabase
import app.database.migrations.sync.SyncStore

class CardDescriptionMigration(private val syncStore: SyncStore) : SqlListMigration(57, 58) {

    private val statements: List<String> = listOf(
        "ALTER TABLE `card` ADD COLUMN `fmtDescription` TEXT"
    )

    override fun migrate(database: SqliteDatabase) {
        super.migrate(database)
        syncStore.setLastSyncTime(0)
    }

    override fun getStatements(): List<String> = statements
}
