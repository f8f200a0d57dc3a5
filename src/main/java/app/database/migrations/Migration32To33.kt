/*
 * Adds the isUnread flag to card for version 33, then sets the sequence held by syncStore to 0.
 */
package app.database.migrations

import app.settings.SequenceStore
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration32To33(
    private val syncStore: SequenceStore,
) : SqlListMigration(32, 33) {
    /**
     * NOT NULL needs the default, so every existing card starts with isUnread = 1.
     */
    override val statements: List<String> = listOf(
        "ALTER TABLE card ADD COLUMN `isUnread` INTEGER NOT NULL DEFAULT 1"
    )

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        syncStore.setSequence(0L)
    }
}
