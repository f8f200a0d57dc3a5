/*
 * Rebuilds the messages table for the step from schema 13 to 14 and adds a links table that
 * messages rows can point to through linkId. migrate sets the sequence kept by syncStore to 0
 * first and then calls the base SqlListMigration, whose statements property this class overrides
 * with the SQL below.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import app.settings.SequenceStore as SyncStore

class Migration13To14(
    private val syncStore: SyncStore
) : SqlListMigration(13, 14) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // This runs before super.migrate, unlike in the other migrations shown, so the sequence is
        // already 0 even if the base step then throws.
        syncStore.setSequence(0)
        super.migrate(database)
    }
    /**
     * This is a getter, so a new list is built on each read. The index drops come first and use IF
     * EXISTS, but DROP TABLE messages has no IF EXISTS, so the table must exist; dropping it
     * discards every stored message. SQLite does not check that the links table named by the
     * linkId foreign key exists when messages is created, so links can be created last.
     */
    override val statements: List<String>
        get() = listOf(
            "DROP INDEX IF EXISTS `index_messages_localId_serverId`",
            "DROP INDEX IF EXISTS `index_messages_chatId_serial`",
            "DROP INDEX IF EXISTS `index_messages_chatId`",
            "DROP INDEX IF EXISTS `index_messages_serverId`",
            "DROP INDEX IF EXISTS `index_messages_userId`",
            "DROP TABLE messages",
            """CREATE TABLE `messages` (
            `localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            `serverId` INTEGER NOT NULL,
            `text` TEXT,
            `userId` INTEGER NOT NULL,
            `date` INTEGER NOT NULL,
            `isEdited` INTEGER NOT NULL,
            `chatId` INTEGER NOT NULL,
            `childRoomId` INTEGER NOT NULL,
            `type` INTEGER NOT NULL,
            `attachmentId` INTEGER,
            `questionId` INTEGER,
            `attachmentUserId` INTEGER,
            `parentMessageId` INTEGER,
            `extra` TEXT NOT NULL,
            `serial` INTEGER NOT NULL,
            `linkId` INTEGER,
            `links` TEXT NOT NULL,
            `state` INTEGER NOT NULL,
            FOREIGN KEY(`chatId`) REFERENCES `chats`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION ,
            FOREIGN KEY(`userId`) REFERENCES `users`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION ,
            FOREIGN KEY(`linkId`) REFERENCES `links`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )
            """,
            """
            CREATE UNIQUE INDEX `index_messages_localId_serverId` ON `messages` (`localId`, `serverId`)
            """.trimIndent(),
            """
            CREATE UNIQUE INDEX `index_messages_chatId_serial` ON `messages` (`chatId`, `serial`)
            """.trimIndent(),
            """
            CREATE INDEX `index_messages_chatId` ON `messages` (`chatId`)
            """.trimIndent(),
            """
            CREATE INDEX `index_messages_serverId` ON `messages` (`serverId`)
            """.trimIndent(),
            """
            CREATE INDEX `index_messages_userId` ON `messages` (`userId`)
            """.trimIndent(),
            """
            CREATE TABLE `links` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `link` TEXT NOT NULL, `url` TEXT, `title` TEXT, `description` TEXT, `icon` TEXT, `mimeType` TEXT, `metaInfo` TEXT)
            """.trimIndent(),
            """
            CREATE UNIQUE INDEX `index_links_link` ON `links` (`link`)
            """.trimIndent()
        )
}
