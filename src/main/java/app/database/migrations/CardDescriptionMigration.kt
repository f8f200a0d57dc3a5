/*
 * Moves the schema from 57 to 58 by adding a nullable fmtDescription text column to card, then
 * resets the sync sequence to 0.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import app.settings.SequenceStore as SyncStore

class CardDescriptionMigration(private val syncStore: SyncStore) : SqlListMigration(57, 58) {

    override val statements: List<String> = listOf(
        "ALTER TABLE `card` ADD COLUMN `fmtDescription` TEXT"
    )

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        syncStore.setSequence(0)
    }

}
