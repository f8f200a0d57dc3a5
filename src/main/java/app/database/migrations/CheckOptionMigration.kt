/*
 * Moves the schema from 26 to 27 by creating check_option, whose rows point to card through
 * cardId, then resets the sync sequence to 0.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import app.settings.SequenceStore as SyncStore

class CheckOptionMigration(private val syncStore: SyncStore) : SqlListMigration(26, 27) {

    /**
     * IF NOT EXISTS leaves an existing check_option table untouched, with whatever columns it
     * already has.
     */
    override val statements: List<String> = listOf(
            """
        CREATE TABLE IF NOT EXISTS check_option (
        `id` INTEGER NOT NULL,
        `cardId` INTEGER NOT NULL,
        `text` TEXT NOT NULL,
        `authorId` INTEGER NOT NULL,
        `isChecked` INTEGER NOT NULL,
        `history` TEXT NOT NULL,
        PRIMARY KEY(`id`),
        FOREIGN KEY(`cardId`) REFERENCES `card`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )
        """
    )

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        syncStore.setSequence(0)
    }

}
