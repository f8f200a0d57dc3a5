/*
 * Creates card_repeat with indexes on authorId and cardId for version 67, then sets syncStore's
 * sequence to 0.
 */
package app.database.migrations

import app.settings.SequenceStore
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration66To67(
    private val syncStore: SequenceStore,
) : SqlListMigration(66, 67) {
    /**
     * The index drops use IF EXISTS so the plain CREATE INDEX statements succeed even if old
     * indexes were left behind. IF NOT EXISTS keeps any existing card_repeat rows. Each card has
     * at most one repeat row, since cardId is the primary key.
     */
    override val statements: List<String> = listOf(
        "DROP INDEX IF EXISTS index_card_repeat_authorId",
        "DROP INDEX IF EXISTS index_card_repeat_cardId",
        """
            CREATE TABLE IF NOT EXISTS card_repeat (
            cardId INTEGER PRIMARY KEY NOT NULL,
            authorId INTEGER NOT NULL,
            ttl INTEGER,
            type TEXT NOT NULL,
            untilDate INTEGER
            )
            """,
        "CREATE INDEX index_card_repeat_authorId ON card_repeat (authorId)",
        "CREATE INDEX index_card_repeat_cardId ON card_repeat (cardId)",
    )

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)

        syncStore.setSequence(0L)
    }
}
