/*
 * Moves the schema from 54 to 55 by adding userActiveCount to groups, 0 for existing rows, then
 * resets the sync sequence to 0.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import app.settings.SequenceStore as SyncStore

class GroupActiveCountMigration(private val syncStore: SyncStore) : SqlListMigration(54, 55) {

    override val statements: List<String> = listOf(
        "ALTER TABLE `groups` ADD COLUMN `userActiveCount` INTEGER NOT NULL DEFAULT 0"
    )

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        syncStore.setSequence(0)
    }

}
