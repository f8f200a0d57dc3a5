/*
 * Creates projects, tied to groups by groupId, with a unique index on id and groupId, and adds
 * projectGroupId and projectColumn columns to card; migrate then sets the sync sequence to 0.
 */
package app.database.migrations

import app.settings.SequenceStore as SyncStore
import androidx.sqlite.db.SupportSQLiteDatabase

class ProjectsMigration(private val syncStore: SyncStore) : SqlListMigration(49, 50) {

    /**
     * stage becomes 0 when an insert omits it. Existing card rows get NULL in both new columns
     * because neither has a default.
     */
    override val statements = listOf(
        """
        CREATE TABLE IF NOT EXISTS projects (
        `id` INTEGER PRIMARY KEY ASC NOT NULL,
        `groupId` INTEGER NOT NULL,
        `assets` TEXT,
        `costs` TEXT,
        `people` TEXT,
        `stage` INTEGER NOT NULL DEFAULT 0,
        FOREIGN KEY(`groupId`) REFERENCES `groups`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )
        """,
        "CREATE UNIQUE INDEX index_projects_id_groupId ON `projects` (`id`, `groupId`)",
        "ALTER TABLE `card` ADD COLUMN `projectGroupId` INTEGER",
        "ALTER TABLE `card` ADD COLUMN `projectColumn` INTEGER"
    )


    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)

        // сбрасываем состояние синхронизации.
        syncStore.setSequence(0)
    }
}
