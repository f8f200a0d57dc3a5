/*
 * Moves the schema from 29 to 30 by adding a type column, 0 by default, to card and card_offline
 * and creating task, then resets the sync sequence to 0.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import app.settings.SequenceStore as SyncStore

class TaskTableMigration(private val syncStore: SyncStore) : SqlListMigration(29, 30) {

    /**
     * task uses cardId both as its primary key and as its reference to card, so each card has at
     * most one task row; the unique index states the same rule.
     */
    override val statements: List<String> = listOf(
        "ALTER TABLE card ADD COLUMN type INTEGER NOT NULL DEFAULT 0",
        "ALTER TABLE card_offline ADD COLUMN type INTEGER NOT NULL DEFAULT 0",
        """
        CREATE TABLE IF NOT EXISTS `task` (
        `cardId` INTEGER NOT NULL,
        `assignee` TEXT NOT NULL,
        `dueDate` INTEGER,
        `estimate` INTEGER,
        `status` INTEGER NOT NULL,
        PRIMARY KEY(`cardId`),
        FOREIGN KEY(`cardId`) REFERENCES `card`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )
        """,
        "CREATE UNIQUE INDEX `index_task_cardId` ON `task` (`cardId`)"
    )

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        syncStore.setSequence(0)
    }

}
