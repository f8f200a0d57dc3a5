/*
 * Sets status to 2 for organization id 1 in both organizations and user_organization. If no such
 * rows exist, the updates change nothing and raise no error; migrate then sets the sync sequence
 * to 0.
 */
package app.database.migrations

import app.settings.SequenceStore as SyncStore
import androidx.sqlite.db.SupportSQLiteDatabase

class OrganizationStatusMigration(private val syncStore: SyncStore) : SqlListMigration(50, 51) {

    override val statements = listOf(
        "UPDATE `organizations` SET status = 2 WHERE `id` = 1",
        "UPDATE `user_organization` SET `orgStatus` = 2 WHERE `orgId` = 1"
    )


    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)

        // сбрасываем состояние синхронизации.
        syncStore.setSequence(0)
    }
}
