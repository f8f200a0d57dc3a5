/*
 * Moves the schema from 53 to 54 by adding pendingAssignee to task, with existing rows given the
 * default '', then resets the sync sequence to 0.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import app.settings.SequenceStore as SyncStore

class TaskAssigneeMigration(private val syncStore: SyncStore) : SqlListMigration(53, 54) {

    override val statements: List<String> = listOf(
        "ALTER TABLE `task` ADD COLUMN `pendingAssignee` TEXT NOT NULL DEFAULT ''"
    )

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        syncStore.setSequence(0)
    }

}
