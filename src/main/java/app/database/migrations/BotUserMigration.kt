/*
 * Moves the schema from 56 to 57 by adding an isBot flag to users, 0 for existing rows, then
 * resets the sync sequence to 0.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import app.settings.SequenceStore as SyncStore

class BotUserMigration(private val syncStore: SyncStore) : SqlListMigration(56, 57) {

    override val statements: List<String> = listOf(
        "ALTER TABLE users ADD COLUMN `isBot` INTEGER NOT NULL DEFAULT 0"
    )

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        syncStore.setSequence(0)
    }

}
