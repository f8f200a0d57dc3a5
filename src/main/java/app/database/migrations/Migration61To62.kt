/*
 * Rebuilds the card and board_column tables for version 62 and then sets syncStore's sequence to
 * 0. Both tables are dropped and recreated, so their rows are discarded rather than copied.
 */
package app.database.migrations

import app.settings.SequenceStore
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration61To62(
    private val syncStore: SequenceStore,
) : SqlListMigration(61, 62) {
    /**
     * Each table's index is dropped with IF EXISTS before the table, so the later plain CREATE
     * INDEX cannot collide. Most new card columns are NOT NULL with no default, isUnread included,
     * which version 33 had given DEFAULT 1, so inserts must now supply them. board_column uses IF
     * NOT EXISTS, but the DROP TABLE just before it means a fresh table is created each time this
     * list gets that far.
     */
    override val statements: List<String> = listOf(
        "DROP INDEX IF EXISTS index_card_authorId",
        "DROP TABLE card",
        """
            CREATE TABLE card (
            id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            previousCardId INTEGER NOT NULL,
            orgId INTEGER NOT NULL,
            chatId INTEGER NOT NULL,
            title TEXT NOT NULL,
            description TEXT,
            fmtDescription TEXT,
            authorId INTEGER NOT NULL,
            createdAt INTEGER NOT NULL,
            isLiked INTEGER NOT NULL,
            likes INTEGER NOT NULL,
            canUnfollow INTEGER NOT NULL,
            isFollowed INTEGER NOT NULL,
            isVisibleToOrg INTEGER NOT NULL,
            isReadOnly INTEGER NOT NULL,
            attachments TEXT NOT NULL,
            isClosed INTEGER NOT NULL,
            sortGroup INTEGER NOT NULL,
            lastUpdate INTEGER NOT NULL,
            followersCount INTEGER NOT NULL,
            componentDraft TEXT,
            isArchived INTEGER NOT NULL,
            isUnread INTEGER NOT NULL,
            FOREIGN KEY(authorId) REFERENCES users(id) ON UPDATE NO ACTION ON DELETE NO ACTION
            )
            """,
        "CREATE INDEX index_card_authorId ON card (authorId)",
        "DROP INDEX IF EXISTS index_board_column_boardId",
        "DROP TABLE board_column",
        """
            CREATE TABLE IF NOT EXISTS board_column (
            id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            boardId INTEGER NOT NULL,
            title TEXT NOT NULL,
            pos REAL NOT NULL,
            isDefault INTEGER NOT NULL,
            FOREIGN KEY(boardId) REFERENCES board(id) ON UPDATE NO ACTION ON DELETE NO ACTION )
            """,
        "CREATE  INDEX index_board_column_boardId ON board_column (boardId)"
    )

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)

        // Follows super.migrate, so it runs only if that call returns normally.
        syncStore.setSequence(0L)
    }
}
