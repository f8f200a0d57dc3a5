/*
 * Adds four NOT NULL columns to card, each with a default so existing rows get a value: isClosed,
 * sortGroup and lastUpdate become 0, and followersCount becomes 1.
 */
package app.database.migrations

import app.settings.SequenceStore as SyncStore
import androidx.sqlite.db.SupportSQLiteDatabase

class CardColumnsMigration(private val syncStore: SyncStore) : SqlListMigration(21, 22) {
    override val statements =
        listOf(
            "ALTER TABLE card ADD COLUMN `isClosed` INTEGER NOT NULL DEFAULT 0",
            "ALTER TABLE card ADD COLUMN `sortGroup` INTEGER NOT NULL DEFAULT 0",
            "ALTER TABLE card ADD COLUMN `lastUpdate` INTEGER NOT NULL DEFAULT 0",
            "ALTER TABLE card ADD COLUMN `followersCount` INTEGER NOT NULL DEFAULT 1",
        )


    /**
     * The sequence is set to 0 only after super.migrate returns, so an exception thrown there
     * skips the reset.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)

        //сбрасываем состояние синхронизации.
        syncStore.setSequence(0)
    }
}
