/*
 * Moves the schema from version 31 to 32 by adding an isArchived flag, 0 for existing rows, to
 * both card and card_offline, then resets the sync sequence to 0.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import app.settings.SequenceStore as SyncStore

class ArchivedFlagMigration(private val syncStore: SyncStore) : SqlListMigration(31, 32) {

    override val statements: List<String> = listOf(
        "ALTER TABLE card ADD COLUMN `isArchived` INTEGER NOT NULL DEFAULT 0",
        "ALTER TABLE card_offline ADD COLUMN `isArchived` INTEGER NOT NULL DEFAULT 0"
    )

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        syncStore.setSequence(0)
    }

}
