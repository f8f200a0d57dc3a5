/*
 * Adds showMyPhone to users for version 34, with 0 for existing rows, then sets syncStore's
 * sequence to 0.
 */
package app.database.migrations

import app.settings.SequenceStore
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration33To34(
    private val syncStore: SequenceStore,
) : SqlListMigration(33, 34) {
    override val statements: List<String> = listOf(
        "ALTER TABLE users ADD COLUMN `showMyPhone` INTEGER NOT NULL DEFAULT 0"
    )

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)

        // Runs after super.migrate, so the reset follows the schema step.
        syncStore.setSequence(0L)
    }
}
