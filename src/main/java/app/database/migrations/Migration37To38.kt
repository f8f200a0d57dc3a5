/*
 * Adds a mentions text column to messages for version 38, and existing messages get an empty
 * string. syncStore's sequence is then set to 0.
 */
package app.database.migrations

import app.settings.SequenceStore
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration37To38(
    private val syncStore: SequenceStore,
) : SqlListMigration(37, 38) {
    override val statements: List<String> = listOf(
        "ALTER TABLE messages ADD COLUMN `mentions` TEXT NOT NULL DEFAULT ''"
    )

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)

        syncStore.setSequence(0L)
    }
}
