/*
 * Rebuilds the board table with a foreign key to organizations for schema 41 to 42, then sets the
 * syncStore sequence to 0.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import app.settings.SequenceStore as SyncStore

class Migration41To42(
    private val syncStore: SyncStore
) : SqlListMigration(41, 42) {
    /**
     * DROP TABLE `board` has no IF EXISTS, so the table must exist, and all board rows are lost.
     * index_board_groupId is dropped and not recreated, so only orgId keeps an index.
     */
    override val statements: List<String>
        get() = listOf(
            "DROP INDEX IF EXISTS `index_board_groupId`",
            "DROP INDEX IF EXISTS `index_board_orgId`",
            "DROP TABLE `board`",
            """
        CREATE TABLE IF NOT EXISTS `board` (
        `id` INTEGER NOT NULL,
        `orgId` INTEGER NOT NULL,
        `title` TEXT NOT NULL,
        `groupId` INTEGER NOT NULL,
        PRIMARY KEY(`id`),
        FOREIGN KEY(`orgId`) REFERENCES `organizations`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )
        """,
            "CREATE  INDEX `index_board_orgId` ON `board` (`orgId`)",
        )

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        syncStore.setSequence(0)
    }
}
