/*
 * Clears users and rebuilds messages for schema 68 to 69, then sets the syncStore sequence to 0.
 * The rebuild makes chatId nullable, gives serverId a default and adds isDeleted and mentions
 * columns.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import app.settings.SequenceStore as SyncStore

class Migration68To69(
    private val syncStore: SyncStore
) : SqlListMigration(68, 69) {

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        syncStore.setSequence(0)
    }

    /**
     * All stored messages are lost. A row inserted without a serverId gets Long.MAX_VALUE, which
     * is 9223372036854775807. The unique (localId, serverId) index still accepts many such rows
     * because each localId differs. chatId is now nullable, and SQLite treats NULLs as distinct in
     * unique indexes, so two rows with a NULL chatId and serial 5 both pass the (chatId, serial)
     * index. The indexes use IF NOT EXISTS, and linkId gains an index it did not have in 13 to 14.
     */
    override val statements: List<String>
        get() = listOf(
            "DELETE FROM users",
            "DROP INDEX IF EXISTS index_messages_localId_serverId",
            "DROP INDEX IF EXISTS index_messages_chatId_serial",
            "DROP INDEX IF EXISTS index_messages_chatId",
            "DROP INDEX IF EXISTS index_messages_serverId",
            "DROP INDEX IF EXISTS index_messages_userId",
            "DROP INDEX IF EXISTS index_messages_linkId",
            "DROP TABLE IF EXISTS messages",
            """
            CREATE TABLE messages (
                localId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                serverId INTEGER NOT NULL DEFAULT ${Long.MAX_VALUE},
                text TEXT,
                userId INTEGER NOT NULL,
                date INTEGER NOT NULL,
                isEdited INTEGER NOT NULL,
                isDeleted INTEGER NOT NULL,
                chatId INTEGER,
                childRoomId INTEGER NOT NULL,
                type INTEGER NOT NULL,
                attachmentId INTEGER,
                questionId INTEGER,
                attachmentUserId INTEGER,
                parentMessageId INTEGER,
                extra TEXT NOT NULL,
                serial INTEGER NOT NULL,
                linkId INTEGER,
                links TEXT NOT NULL,
                mentions TEXT NOT NULL,
                state INTEGER NOT NULL,
            FOREIGN KEY(chatId) REFERENCES chats(id) ON UPDATE NO ACTION ON DELETE NO ACTION,
            FOREIGN KEY(userId) REFERENCES users(id) ON UPDATE NO ACTION ON DELETE NO ACTION,
            FOREIGN KEY(linkId) REFERENCES links(id) ON UPDATE NO ACTION ON DELETE NO ACTION
            )
        """,
            "CREATE UNIQUE INDEX IF NOT EXISTS index_messages_localId_serverId ON messages (localId, serverId)",
            "CREATE UNIQUE INDEX IF NOT EXISTS index_messages_chatId_serial ON messages (chatId, serial)",
            "CREATE INDEX IF NOT EXISTS index_messages_chatId ON messages (chatId)",
            "CREATE INDEX IF NOT EXISTS index_messages_serverId ON messages (serverId)",
            "CREATE INDEX IF NOT EXISTS index_messages_userId ON messages (userId)",
            "CREATE INDEX IF NOT EXISTS index_messages_linkId ON messages (linkId)",
        )
}
