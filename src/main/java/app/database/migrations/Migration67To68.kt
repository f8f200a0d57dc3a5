/*
 * Removes the projects table, if it exists, for schema 67 to 68, then sets the syncStore sequence
 * to 0.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import app.settings.SequenceStore as SyncStore

class Migration67To68(
    private val syncStore: SyncStore
) : SqlListMigration(67, 68) {
    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        syncStore.setSequence(0)
    }
    override val statements: List<String>
        get() = listOf(
            "DROP TABLE IF EXISTS projects",
        )
}
