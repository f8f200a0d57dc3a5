/*
 * Adds a nullable componentDraft text column to card, so existing rows hold NULL; migrate runs the
 * base migrate and then sets the sync sequence to 0.
 */
package app.database.migrations

import app.settings.SequenceStore as SyncStore
import androidx.sqlite.db.SupportSQLiteDatabase

class CardDraftMigration(private val syncStore: SyncStore) : SqlListMigration(25, 26) {

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)

        //сбрасываем состояние синхронизации.
        syncStore.setSequence(0)
    }

    override val statements =
        listOf(
            "ALTER TABLE card ADD COLUMN `componentDraft` TEXT",
        )
}
