/*
 * Adds a NOT NULL tag column to groups with default 0, so every existing group row gets tag 0;
 * migrate then sets the sync sequence to 0.
 */
package app.database.migrations

import app.settings.SequenceStore as SyncStore
import androidx.sqlite.db.SupportSQLiteDatabase

class GroupTagMigration(private val syncStore: SyncStore) : SqlListMigration(51, 52) {

    override val statements = listOf(
        "ALTER TABLE groups ADD COLUMN `tag` INTEGER  NOT NULL DEFAULT 0"
    )


    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)

        // сбрасываем состояние синхронизации.
        syncStore.setSequence(0)
    }
}
