package app.database.migrations

import app.database.sqlite.SqliteDatabase
import app.settings.SyncStore

class Migration45To46(
    private val syncStore: SyncStore
) : SqlListMigration(45, 46) {
    /**
     * No SQL statements are listed. The sequence reset in migrate is the only step this migration
     * adds.
     */
    override val statements: List<String>
        get() = listOf()

    override fun migrate(database: SqliteDatabase) {
        super.migrate(database)
        syncStore.setSequence(0)
    }
}
