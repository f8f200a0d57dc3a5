/*
 * Adds generalChatId to organizations for version 40, with 0 for existing rows, then sets
 * syncStore's sequence to 0.
 */
package app.database.migrations

import app.settings.SequenceStore
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration39To40(
    private val syncStore: SequenceStore,
) : SqlListMigration(39, 40) {
    override val statements: List<String> = listOf(
        "ALTER TABLE organizations ADD COLUMN `generalChatId` INTEGER NOT NULL DEFAULT 0"
    )

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)

        syncStore.setSequence(0L)
    }
}
