/*
 * Adds a nullable metaVoice text column to attachments for version 60, then sets syncStore's
 * sequence to 0.
 */
package app.database.migrations

import app.settings.SequenceStore
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration59To60(
    private val syncStore: SequenceStore,
) : SqlListMigration(59, 60) {
    override val statements: List<String> = listOf(
        "ALTER TABLE `attachments` ADD COLUMN `metaVoice` TEXT"
    )

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)

        syncStore.setSequence(0L)
    }
}
