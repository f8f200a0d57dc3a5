/*
 * Creates card_followers with one row per card, keyed by cardId, holding followers and unfollowers
 * text; migrate then sets the sync sequence to 0.
 */
package app.database.migrations

import app.settings.SequenceStore as SyncStore
import androidx.sqlite.db.SupportSQLiteDatabase

class CardFollowersMigration(private val syncStore: SyncStore) : SqlListMigration(22, 23) {
    /**
     * When foreign keys are enforced, deleting a card row also deletes its card_followers row
     * through ON DELETE CASCADE.
     */
    override val statements =
        listOf(
            """
        CREATE TABLE IF NOT EXISTS `card_followers` (
        `cardId` INTEGER NOT NULL,
        `followers` TEXT NOT NULL,
        `unfollowers` TEXT NOT NULL,
        PRIMARY KEY(`cardId`),
        FOREIGN KEY(`cardId`) REFERENCES `card`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )
        """,
        )


    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)

        //сбрасываем состояние синхронизации.
        syncStore.setSequence(0)
    }
}
