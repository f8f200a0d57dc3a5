package app.database.migrations

import app.database.migrations.sqlite.SqliteDatabase
import app.database.migrations.sync.SyncStore

class NoOpMigration(private val syncStore: SyncStore) : SqlListMigration(55, 56) {

    /**
     * Changes no schema; it only moves the version from 55 to 56 and resets sync time.
     */
    override fun migrate(database: SqliteDatabase) {
        super.migrate(database)
        syncStore.setLastSyncTime(0)
    }

    override fun getStatements(): List<String> = emptyList()
}
