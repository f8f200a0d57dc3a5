/*
 * Rebuilds group_members from scratch: the old index and table are dropped, so their rows are
 * lost. The table is then recreated with status and role columns and a unique index on groupId and
 * userId, and migrate sets the sync sequence to 0.
 */
package app.database.migrations

import app.settings.SequenceStore as SyncStore
import androidx.sqlite.db.SupportSQLiteDatabase

class GroupMembersMigration(private val syncStore: SyncStore) : SqlListMigration(47, 48) {

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)

        // сбрасываем состояние синхронизации.
        syncStore.setSequence(0)
    }

    /**
     * Dropping first makes the later CREATE TABLE IF NOT EXISTS always build the new layout. With
     * the unique index, a second row for the same group and user is rejected.
     */
    override val statements =
        listOf(
            "DROP INDEX IF EXISTS index_group_members_groupId_userId",
            "DROP TABLE IF EXISTS group_members",
            """
        CREATE TABLE IF NOT EXISTS group_members (
        id INTEGER PRIMARY KEY ASC NOT NULL,
        groupId INTEGER NOT NULL,
        userId INTEGER NOT NULL,
        status INTEGER NOT NULL,
        role INTEGER NOT NULL,
        FOREIGN KEY(`groupId`) REFERENCES `groups`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION,
        FOREIGN KEY(`userId`) REFERENCES `users`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )
        """,
            "CREATE UNIQUE INDEX index_group_members_groupId_userId ON group_members (groupId, userId)",
        )
}
