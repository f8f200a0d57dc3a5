/*
 * Adds no SQL for schema 45 to 46 and only sets the syncStore sequence to 0.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import app.settings.SequenceStore as SyncStore

class Migration45To46(
    private val syncStore: SyncStore
) : SqlListMigration(45, 46) {
    /**
     * The list is empty, so the only change this class makes is the sequence reset in migrate.
     */
    override val statements: List<String>
        get() = listOf()

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        syncStore.setSequence(0)
    }
}
