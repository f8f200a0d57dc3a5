/*
 * Adds nullable inprogressDate and doneDate integer columns to task, which stay NULL in existing
 * rows because neither has a default; migrate then sets the sync sequence to 0.
 */
package app.database.migrations

import app.settings.SequenceStore as SyncStore
import androidx.sqlite.db.SupportSQLiteDatabase

class TaskDatesMigration(private val syncStore: SyncStore) : SqlListMigration(52, 53) {

    override val statements = listOf(
        "ALTER TABLE `task` ADD COLUMN `inprogressDate` INTEGER",
        "ALTER TABLE `task` ADD COLUMN `doneDate` INTEGER"
    )


    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)

        // сбрасываем состояние синхронизации.
        syncStore.setSequence(0)
    }
}
