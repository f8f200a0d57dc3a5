/*
 * Moves the schema from 58 to 59 by adding a non-null created column defaulting to 0 and a
 * nullable methodType text column to attachments, then resets the sync sequence to 0.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import app.settings.SequenceStore as SyncStore

class AttachmentMetaMigration(private val syncStore: SyncStore) : SqlListMigration(58, 59) {

    override val statements: List<String> = listOf(
        "ALTER TABLE `attachments` ADD COLUMN `created` INTEGER  NOT NULL DEFAULT 0",
        "ALTER TABLE `attachments` ADD COLUMN `methodType` TEXT"
    )

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        syncStore.setSequence(0)
    }

}
