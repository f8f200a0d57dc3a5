package app.database.migrations

import app.settings.SyncStore
import b5.g_2

class TaskDatesMigration(private val syncStore: SyncStore) : SqlListMigration(52, 53) {

    /**
     * Both columns are nullable with no default, so existing tasks get NULL for both dates.
     */
    private val statements = listOf(
        "ALTER TABLE `task` ADD COLUMN `inprogressDate` INTEGER",
        "ALTER TABLE `task` ADD COLUMN `doneDate` INTEGER"
    )

    override fun getStatements() = statements

    override fun migrate(database: g_2) {
        super.migrate(database)

        // сбрасываем состояние синхронизации.
        syncStore.setSequence(0)
    }
}
