/*
 * Moves the schema from 30 to 31 by creating board, board_column and board_task with their
 * indexes, then resets the sync sequence to 0.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import app.settings.SequenceStore as SyncStore

class BoardTablesMigration(private val syncStore: SyncStore) : SqlListMigration(30, 31) {

    /**
     * Tables are created in reference order: board points to chats and organizations, board_column
     * to board, and board_task to board, board_column and card. The unique indexes allow one board
     * per groupId and one board_task row per cardId; the others serve lookups by orgId, boardId
     * and columnId. CREATE TABLE uses IF NOT EXISTS but CREATE INDEX does not, so running this on
     * a schema that already has these indexes fails at the first index and rolls back.
     */
    override val statements: List<String> = listOf(
            """
        CREATE TABLE IF NOT EXISTS `board` (
        `id` INTEGER NOT NULL,
        `orgId` INTEGER NOT NULL,
        `title` TEXT NOT NULL,
        `groupId` INTEGER NOT NULL,
        PRIMARY KEY(`id`),
        FOREIGN KEY(`groupId`) REFERENCES `chats`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION ,
        FOREIGN KEY(`orgId`) REFERENCES `organizations`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )
        """,
            "CREATE UNIQUE INDEX `index_board_groupId` ON `board` (`groupId`)",
            "CREATE  INDEX `index_board_orgId` ON `board` (`orgId`)",
            """
        CREATE TABLE IF NOT EXISTS `board_column` (
        `id` INTEGER NOT NULL,
        `boardId` INTEGER NOT NULL,
        `title` TEXT NOT NULL,
        `kind` INTEGER NOT NULL,
        `pos` REAL NOT NULL,
        PRIMARY KEY(`id`),
        FOREIGN KEY(`boardId`) REFERENCES `board`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )
        """,
            "CREATE  INDEX `index_board_column_boardId` ON `board_column` (`boardId`)",
            """
        CREATE TABLE IF NOT EXISTS `board_task` (
        `cardId` INTEGER NOT NULL,
        `boardId` INTEGER NOT NULL,
        `columnId` INTEGER NOT NULL,
        `pos` REAL NOT NULL,
        PRIMARY KEY(`cardId`),
        FOREIGN KEY(`boardId`) REFERENCES `board`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION ,
        FOREIGN KEY(`columnId`) REFERENCES `board_column`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION ,
        FOREIGN KEY(`cardId`) REFERENCES `card`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )
        """,
            "CREATE  INDEX `index_board_task_boardId` ON `board_task` (`boardId`)",
            "CREATE  INDEX `index_board_task_columnId` ON `board_task` (`columnId`)",
            "CREATE UNIQUE INDEX `index_board_task_cardId` ON `board_task` (`cardId`)"
    )

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        syncStore.setSequence(0)
    }

}
