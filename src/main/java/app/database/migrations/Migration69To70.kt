/*
 * Creates card_tab for schema 69 to 70, then sets the syncStore sequence to 0.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import app.settings.SequenceStore as SyncStore

class Migration69To70(
    private val syncStore: SyncStore
) : SqlListMigration(69, 70) {

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        syncStore.setSequence(0)
    }

    /**
     * order is a SQL keyword, so it needs backticks. type as the INTEGER PRIMARY KEY allows one
     * row per tab type.
     */
    override val statements: List<String>
        get() = listOf(
            """
        CREATE TABLE IF NOT EXISTS card_tab (
        `type` INTEGER PRIMARY KEY NOT NULL,
        `order` INTEGER NOT NULL
        )
        """
        )
}
