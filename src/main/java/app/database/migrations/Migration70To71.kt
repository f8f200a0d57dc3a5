/*
 * Adds date and time columns to task and rebuilds subtask with the same fields for schema 70 to
 * 71, then sets the syncStore sequence to 0.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import app.settings.SequenceStore as SyncStore

class Migration70To71(private val syncStore: SyncStore) : SqlListMigration(70, 71) {
    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        syncStore.setSequence(0)
    }

    /**
     * Existing task rows get fromDate NULL and showTime 0. subtask is dropped, so its rows are
     * lost. Its index is dropped first, so the CREATE INDEX at the end, which has no IF NOT
     * EXISTS, does not clash with it. authorId references users(id).
     */
    override val statements: List<String>
        get() = listOf(
            "ALTER TABLE task ADD COLUMN `fromDate` INTEGER",
            "ALTER TABLE task ADD COLUMN `showTime` INTEGER NOT NULL DEFAULT 0",
            "DROP INDEX IF EXISTS index_subtask_authorId",
            "DROP TABLE IF EXISTS subtask",
            """
            CREATE TABLE IF NOT EXISTS subtask (
            id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            cardId INTEGER NOT NULL,
            authorId INTEGER NOT NULL,
            status INTEGER NOT NULL,
            title TEXT NOT NULL,
            description TEXT,
            fromDate INTEGER,
		    dueDate INTEGER,
            showTime INTEGER NOT NULL DEFAULT 0,
            timeEstimate INTEGER,
            doneDate INTEGER,
            assignee INTEGER,
            createdAt INTEGER,
            updatedAt INTEGER,
            FOREIGN KEY(authorId) REFERENCES users(id) ON UPDATE NO ACTION ON DELETE NO ACTION
            )
            """,
            "CREATE INDEX index_subtask_authorId ON subtask (authorId)",
        )
}
