/*
 * Creates card_offline with the same columns that card has after CardColumnsMigration, then sets
 * the sync sequence to 0 after the base migrate returns.
 */
package app.database.migrations

import app.settings.SequenceStore as SyncStore
import androidx.sqlite.db.SupportSQLiteDatabase

class CardOfflineMigration(private val syncStore: SyncStore) : SqlListMigration(23, 24) {

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)

        //сбрасываем состояние синхронизации.
        syncStore.setSequence(0)
    }

    /**
     * Unlike card, whose id is supplied with each row, id here is AUTOINCREMENT, so SQLite assigns
     * it. No column has a default, so every insert must give all NOT NULL values, and IF NOT
     * EXISTS leaves an existing table untouched.
     */
    override val statements =
        listOf(
            """
        CREATE TABLE IF NOT EXISTS card_offline (
        `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
        `previousCardId` INTEGER NOT NULL,
        `orgId` INTEGER NOT NULL,
        `chatId` INTEGER NOT NULL,
        `title` TEXT NOT NULL,
        `description` TEXT,
        `authorId` INTEGER NOT NULL,
        `createdAt` INTEGER NOT NULL,
        `isLiked` INTEGER NOT NULL,
        `likes` INTEGER NOT NULL,
        `canUnfollow` INTEGER NOT NULL,
        `isFollowed` INTEGER NOT NULL,
        `isVisibleToOrg` INTEGER NOT NULL,
        `isReadOnly` INTEGER NOT NULL,
        `attachments` TEXT NOT NULL,
        `isClosed` INTEGER NOT NULL,
        `sortGroup` INTEGER NOT NULL,
        `lastUpdate` INTEGER NOT NULL,
        `followersCount` INTEGER NOT NULL,
        FOREIGN KEY(`authorId`) REFERENCES `users`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )
        """,
        )
}
