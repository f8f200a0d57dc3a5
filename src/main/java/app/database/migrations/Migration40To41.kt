/*
 * Creates the proxy_component table for schema 40 to 41, then sets the syncStore sequence to 0.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import app.settings.SequenceStore as SyncStore

class Migration40To41(
    private val syncStore: SyncStore
) : SqlListMigration(40, 41) {
    /**
     * The unique index on (type, componentId) allows one row per type and component pair. cardId
     * references card(id), and position is a REAL value.
     */
    override val statements: List<String>
        get() = listOf(
            """
        CREATE TABLE IF NOT EXISTS `proxy_component` (
        `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
        `cardId` INTEGER NOT NULL,
        `type` TEXT NOT NULL,
        `componentId` INTEGER NOT NULL,
        `position` REAL NOT NULL,
        FOREIGN KEY(`cardId`) REFERENCES `card`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )
        """,
            "CREATE UNIQUE INDEX `index_proxy_component_type_componentId` ON `proxy_component` (`type`, `componentId`)",
        )

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        syncStore.setSequence(0)
    }
}
