/*
 * Adds a baseDate column to card_repeat for schema 71 to 72, then sets the syncStore sequence to
 * 0.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import app.settings.SequenceStore as SyncStore

class Migration71To72(private val syncStore: SyncStore) : SqlListMigration(71, 72) {
    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        syncStore.setSequence(0)
    }

    /**
     * The column is nullable, so existing card_repeat rows read NULL.
     */
    override val statements: List<String>
        get() = listOf(
            "ALTER TABLE card_repeat ADD COLUMN `baseDate` INTEGER",
        )
}
