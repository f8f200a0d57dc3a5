/*
 * Rebuilds board_task with cardId as its key for schema 42 to 43, then sets the syncStore sequence
 * to 0.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import app.settings.SequenceStore as SyncStore

class Migration42To43(
    private val syncStore: SyncStore
) : SqlListMigration(42, 43) {
    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        syncStore.setSequence(0)
    }

    /**
     * In SQLite, cardId declared as INTEGER PRIMARY KEY ASC acts as the rowid, which allows one
     * row per card. None of the three dropped indexes is recreated.
     */
    override val statements: List<String>
        get() = listOf(
            "DROP INDEX IF EXISTS `index_board_task_boardId`",
            "DROP INDEX IF EXISTS `index_board_task_columnId`",
            "DROP INDEX IF EXISTS `index_board_task_cardId`",
            "DROP TABLE IF EXISTS `board_task`",
            """
        CREATE TABLE IF NOT EXISTS `board_task` (
        `cardId` INTEGER PRIMARY KEY ASC NOT NULL,
        `boardId` INTEGER NOT NULL,
        `columnId` INTEGER NOT NULL,
        `pos` REAL NOT NULL )
        """,
        )
}
