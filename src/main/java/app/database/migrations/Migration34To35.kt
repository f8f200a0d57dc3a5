/*
 * Adds two integer flags, applyByLink and withModeration, to organizations for version 35, then
 * sets syncStore's sequence to 0.
 */
package app.database.migrations

import app.settings.SequenceStore
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration34To35(
    private val syncStore: SequenceStore,
) : SqlListMigration(34, 35) {
    /**
     * SQLite adds one column per ALTER, so each flag needs its own statement, and existing rows
     * get 0 for both.
     */
    override val statements: List<String> = listOf(
        "ALTER TABLE organizations ADD COLUMN `applyByLink` INTEGER NOT NULL DEFAULT 0",
        "ALTER TABLE organizations ADD COLUMN `withModeration` INTEGER NOT NULL DEFAULT 0",
    )

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)

        syncStore.setSequence(0L)
    }
}
