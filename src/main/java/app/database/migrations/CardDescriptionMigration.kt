package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase as SqliteDatabase
import app.settings.SequenceStore as SyncStore

class CardDescriptionMigration(private val syncStore: SyncStore) : SqlListMigration(57, 58) {

    override val statements: List<String> = listOf(
        "ALTER TABLE `card` ADD COLUMN `fmtDescription` TEXT"
    )

    override fun migrate(database: SqliteDatabase) {
        super.migrate(database)
        syncStore.setSequence(0)
    }

}
