/*
 * Clears user_chat, messages and chats and adds chats.isInherited with default 0 for schema 16 to
 * 17, then sets the syncStore sequence to 0.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import app.settings.SequenceStore as SyncStore

class Migration16To17(private val syncStore: SyncStore) : SqlListMigration(16, 17) {

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        syncStore.setSequence(0)
    }

    /**
     * messages rows are deleted before chats rows, which messages.chatId references. SQLite reads
     * the single-quoted 'user_chat' as the table name here.
     */
    override val statements: List<String>
        get() = listOf(
            "DELETE FROM 'user_chat'",
            "DELETE FROM messages",
            "DELETE FROM chats",
            "ALTER TABLE chats ADD COLUMN isInherited INTEGER NOT NULL DEFAULT 0"
        )
}
