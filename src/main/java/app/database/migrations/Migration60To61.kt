/*
 * Moves the schema to version 61 by rebuilding attachments and card_attachments from scratch and
 * adding media columns to users, organizations and groups. The statements are listed in the order
 * they must run, and migrate then sets syncStore's sequence to 0.
 */
package app.database.migrations

import app.settings.SequenceStore
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration60To61(
    private val syncStore: SequenceStore,
) : SqlListMigration(60, 61) {
    /**
     * card_attachments references attachments, so it is dropped before attachments and recreated
     * after it. Every row of both tables is lost. Old indexes are dropped with IF EXISTS so that
     * the plain CREATE INDEX statements do not clash with a surviving index of the same name. The
     * added duration and alternatives columns are nullable, so existing users, organizations and
     * groups rows get NULL.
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
            localPath TEXT,
            created INTEGER NOT NULL DEFAULT 0,
            metaVoice TEXT,
            methodType TEXT
            )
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
        "ALTER TABLE users ADD COLUMN `duration` INTEGER",
        "ALTER TABLE users ADD COLUMN `alternatives` TEXT",
        "ALTER TABLE organizations ADD COLUMN `welcome_picture_duration` INTEGER",
        "ALTER TABLE organizations ADD COLUMN `welcome_picture_alternatives` TEXT",
        "ALTER TABLE organizations ADD COLUMN `alternatives` TEXT",
        "ALTER TABLE organizations ADD COLUMN `duration` INTEGER",
        "ALTER TABLE groups ADD COLUMN `duration` INTEGER",
        "ALTER TABLE groups ADD COLUMN `alternatives` TEXT",
    )

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)

        // Runs only after super.migrate returns, so an exception there leaves the sequence
        // untouched.
        syncStore.setSequence(0L)
    }
}
