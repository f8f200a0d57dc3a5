/*
 * Adds a NOT NULL isBlocked column to task with default 0, so every existing task row gets 0;
 * migrate then sets the sync sequence to 0 after the base migrate.
 */
package app.database.migrations

import app.settings.SequenceStore as SyncStore
import androidx.sqlite.db.SupportSQLiteDatabase

class TaskBlockedMigration(private val syncStore: SyncStore) : SqlListMigration(48, 49) {
    override val statements =
        listOf(
            "ALTER TABLE `task` ADD COLUMN `isBlocked` INTEGER NOT NULL DEFAULT 0",
        )


    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)

        // сбрасываем состояние синхронизации.
        syncStore.setSequence(0)
    }
}
