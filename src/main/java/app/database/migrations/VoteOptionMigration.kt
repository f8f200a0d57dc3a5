/*
 * Creates vote_option, whose rows point at card through cardId, then sets the sync sequence to 0
 * after the base migrate returns.
 */
package app.database.migrations

import app.settings.SequenceStore as SyncStore
import androidx.sqlite.db.SupportSQLiteDatabase

class VoteOptionMigration(private val syncStore: SyncStore) : SqlListMigration(24, 25) {
    /**
     * id is a plain primary key without AUTOINCREMENT, so inserts must supply it. With ON DELETE
     * NO ACTION and enforced foreign keys, a card that still has vote options cannot be deleted.
     */
    override val statements =
        listOf(
            """
        CREATE TABLE IF NOT EXISTS vote_option (
        `id` INTEGER NOT NULL,
        `cardId` INTEGER NOT NULL,
        `text` TEXT NOT NULL,
        `authorId` INTEGER NOT NULL,
        `scoreUp` INTEGER NOT NULL,
        `scoreDown` INTEGER NOT NULL,
        `myVote` INTEGER NOT NULL,
        PRIMARY KEY(`id`),
        FOREIGN KEY(`cardId`) REFERENCES `card`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )
        """,
        )


    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)

        //сбрасываем состояние синхронизации.
        syncStore.setSequence(0)
    }
}
