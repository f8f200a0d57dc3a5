/*
 * Moves the schema from version 28 to 29 by rebuilding attachments and card_attachments, emptying
 * cached chats, organizations, cards and users, and adding url columns; the sync sequence is reset
 * to 0 afterwards.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import app.settings.SequenceStore as SyncStore

class AttachmentsTableMigration(private val syncStore: SyncStore) : SqlListMigration(28, 29) {

    /**
     * card_attachments references attachments(localId), so it is dropped before attachments and
     * recreated after it. Index drops use IF EXISTS, but the DROP TABLE statements do not, so a
     * missing table aborts the list. Rows in user_chat, user_organization, card_members and the
     * other side tables are deleted before chats, organizations, card and users, and each url
     * column is added only after its table has been emptied.
     */
    override val statements: List<String> = listOf(
        "DROP INDEX IF EXISTS index_card_attachments_attachmentLocalId",
        "DROP TABLE card_attachments",
        "DROP INDEX IF EXISTS index_attachments_serverId",
        "DROP INDEX IF EXISTS index_attachments_localId_serverId",
        "DROP TABLE attachments",
        """
            CREATE TABLE attachments (
            localId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            serverId INTEGER NOT NULL,
            url TEXT NOT NULL,
            meta TEXT NOT NULL,
            localPath TEXT )
            """,
        "CREATE INDEX index_attachments_serverId ON attachments (serverId)",
        "CREATE UNIQUE INDEX index_attachments_localId_serverId ON attachments (localId, serverId)",
        """
        CREATE TABLE card_attachments (
        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
        attachmentLocalId INTEGER NOT NULL,
        cardId INTEGER NOT NULL,
        isError INTEGER NOT NULL,
        FOREIGN KEY(attachmentLocalId) REFERENCES attachments(localId) ON UPDATE NO ACTION ON DELETE NO ACTION )
        """,
        "CREATE INDEX index_card_attachments_attachmentLocalId ON card_attachments (attachmentLocalId)",
        "DELETE FROM 'user_chat'",
        "DELETE FROM messages",
        "DELETE FROM chats",
        "ALTER TABLE chats ADD COLUMN url TEXT",
        "DELETE FROM user_organization",
        "DELETE FROM organizations",
        "ALTER TABLE organizations ADD COLUMN url TEXT",
        "ALTER TABLE organizations ADD COLUMN welcome_picture_url TEXT",
        "DELETE FROM card_members",
        "DELETE FROM `card_followers`",
        "DELETE FROM vote_option",
        "DELETE FROM check_option",
        "DELETE FROM card",
        "DELETE FROM card_offline",
        "DELETE FROM users",
        "ALTER TABLE users ADD COLUMN url TEXT"
    )

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        // Reached only when super.migrate returns; if a statement throws, the transaction is
        // rolled back and the sequence keeps its value.
        syncStore.setSequence(0)
    }

}
