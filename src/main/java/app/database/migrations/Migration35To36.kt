package app.database.migrations

import app.settings.SequenceStore
import b5.g_2

class Migration35To36(
    private val syncStore: SequenceStore,
) : SqlListMigration(35, 36) {
    /**
     * NOT NULL needs a default, so existing users rows get registrationDate = 0.
     */
    override val statements: List<String> = listOf(
        "ALTER TABLE users ADD COLUMN `registrationDate` INTEGER NOT NULL DEFAULT 0"
    )

    override fun a(database: g_2) {
        super.a(database = database)

        syncStore.setSequence(0L)
    }
}
