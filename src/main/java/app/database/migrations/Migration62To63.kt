/*
 * Creates the subtask table and its authorId index for version 63, then sets syncStore's sequence
 * to 0.
 */
package app.database.migrations

import app.settings.SequenceStore
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration62To63(
    private val syncStore: SequenceStore,
) : SqlListMigration(62, 63) {
    /**
     * CREATE TABLE IF NOT EXISTS leaves an existing subtask table and its rows unchanged, whatever
     * its columns. Dropping the index first lets the plain CREATE INDEX succeed when the table and
     * index already exist.
     */
    override val statements: List<String> = listOf(
        "DROP INDEX IF EXISTS index_subtask_authorId",
        """
            CREATE TABLE IF NOT EXISTS subtask (
            id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            cardId INTEGER NOT NULL,
            authorId INTEGER NOT NULL,
            status INTEGER NOT NULL,
            title TEXT NOT NULL,
            description TEXT,
            dueDate INTEGER,
            fromDate INTEGER,
            toDate INTEGER,
            timeEstimate INTEGER,
            assignee INTEGER,
            createdAt INTEGER,
            updatedAt INTEGER,
            FOREIGN KEY(authorId) REFERENCES users(id) ON UPDATE NO ACTION ON DELETE NO ACTION
            )
            """,
        "CREATE INDEX index_subtask_authorId ON subtask (authorId)"
    )

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)

        syncStore.setSequence(0L)
    }
}
