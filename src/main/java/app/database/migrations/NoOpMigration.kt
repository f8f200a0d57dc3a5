/*
 * Moves the schema from 55 to 56 without running any SQL; beyond logging, its only effect is
 * resetting the sync sequence to 0.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import app.settings.SequenceStore as SyncStore

class NoOpMigration(private val syncStore: SyncStore) : SqlListMigration(55, 56) {

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        syncStore.setSequence(0)
    }

    override val statements: List<String> = emptyList()
}
