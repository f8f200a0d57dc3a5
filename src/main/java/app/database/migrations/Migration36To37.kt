/*
 * Rebuilds card_members and adds relationId to links for version 37, then sets syncStore's
 * sequence to 0.
 */
package app.database.migrations

import app.settings.SequenceStore
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration36To37(
    private val syncStore: SequenceStore,
) : SqlListMigration(36, 37) {
    /**
     * DROP TABLE without IF EXISTS needs card_members to exist at version 36, and its rows are
     * lost. The new table holds at most one row per cardId, with users and groups defaulting to
     * empty text. The new relationId column on links is nullable, so existing links get NULL.
     */
    override val statements: List<String> = listOf(
        "DROP TABLE `card_members`",
        """
        CREATE TABLE IF NOT EXISTS `card_members` (
        `cardId` INTEGER NOT NULL DEFAULT 0,
        `users` TEXT NOT NULL DEFAULT '',
        `groups` TEXT NOT NULL DEFAULT '',
        PRIMARY KEY(`cardId`),
        FOREIGN KEY(`cardId`) REFERENCES `card`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )
        """,
        "ALTER TABLE links ADD COLUMN `relationId` INTEGER",
    )

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)


        syncStore.setSequence(0L)
    }
}
