/*
 * Adds a nullable doneDate integer to subtask for version 64, and existing rows get NULL.
 * syncStore's sequence is then set to 0.
 */
package app.database.migrations

import app.settings.SequenceStore
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration63To64(
    private val syncStore: SequenceStore,
) : SqlListMigration(63, 64) {
    override val statements: List<String> = listOf(
        "ALTER TABLE `subtask` ADD COLUMN `doneDate` INTEGER"
    )

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)


        syncStore.setSequence(0L)
    }
}
