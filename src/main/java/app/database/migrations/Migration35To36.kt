/*
 * Adds registrationDate to users for version 36, with 0 for every existing row, then sets
 * syncStore's sequence to 0.
 */
package app.database.migrations

import app.settings.SequenceStore
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration35To36(
    private val syncStore: SequenceStore,
) : SqlListMigration(35, 36) {
    override val statements: List<String> = listOf(
        "ALTER TABLE users ADD COLUMN `registrationDate` INTEGER NOT NULL DEFAULT 0"
    )

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)

        syncStore.setSequence(0L)
    }
}
