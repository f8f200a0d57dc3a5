/*
 * Empties messages and adds an isDeleted column, which starts at 0, for schema 14 to 15, then sets
 * the syncStore sequence to 0.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import app.settings.SequenceStore as SyncStore

class Migration14To15(
    private val syncStore: SyncStore,
) : SqlListMigration(14, 15) {

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        // This comes after super.migrate, so an exception there leaves the sequence unchanged.
        syncStore.setSequence(0)
    }

    override val statements: List<String>
        get() = listOf(
            "DELETE FROM messages",
            "ALTER TABLE messages ADD COLUMN isDeleted INTEGER NOT NULL DEFAULT 0"
        )
}
