/*
 * Creates card, card_members and card_attachments, plus an index on
 * card_attachments.attachmentLocalId, then sets the sync sequence to 0 once the base migrate
 * returns without throwing. card_members holds one row per card, keyed by cardId, and
 * card_attachments links attachments rows to cards.
 */
package app.database.migrations

import app.settings.SequenceStore as SyncStore
import androidx.sqlite.db.SupportSQLiteDatabase

class CardTablesMigration(private val syncStore: SyncStore) : SqlListMigration(20, 21) {

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)

        //сбрасываем состояние синхронизации.
        syncStore.setSequence(0)
    }

    /**
     * card.id has no AUTOINCREMENT, so inserts must supply it. When foreign keys are enforced,
     * card_members rows cascade away with their card, whereas card_attachments.cardId has no
     * foreign key. The index statement lacks IF NOT EXISTS, so it errors if the index already
     * exists, unlike the three tables.
     */
    override val statements =
        listOf(
            """
        CREATE TABLE IF NOT EXISTS card (
        `id` INTEGER NOT NULL,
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
        PRIMARY KEY(`id`),
        FOREIGN KEY(`authorId`) REFERENCES `users`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )
        """,
            """
        CREATE TABLE IF NOT EXISTS card_members (
        `cardId` INTEGER NOT NULL,
        `users` TEXT NOT NULL,
        `groups` TEXT NOT NULL,
        PRIMARY KEY(`cardId`),
        FOREIGN KEY(`cardId`) REFERENCES `card`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )
        """,
            """
        CREATE TABLE IF NOT EXISTS card_attachments (
        `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
        `attachmentLocalId` INTEGER NOT NULL,
        `cardId` INTEGER NOT NULL,
        `isError` INTEGER NOT NULL,
        FOREIGN KEY(`attachmentLocalId`) REFERENCES `attachments`(`localId`) ON UPDATE NO ACTION ON DELETE NO ACTION )
        """,
            """
        CREATE INDEX `index_card_attachments_attachmentLocalId` ON `card_attachments` (`attachmentLocalId`)
        """,
        )
}
