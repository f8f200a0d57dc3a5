/*
 * Adds isDefault to board_column for version 39, with 0 on every existing column, then sets
 * syncStore's sequence to 0.
 */
package app.database.migrations

import app.settings.SequenceStore
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration38To39(
    private val syncStore: SequenceStore,
) : SqlListMigration(38, 39) {
    override val statements: List<String> = listOf(
        "ALTER TABLE board_column ADD COLUMN `isDefault` INTEGER NOT NULL DEFAULT 0"
    )

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)

        syncStore.setSequence(0L)
    }
}
