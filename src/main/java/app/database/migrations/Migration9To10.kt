package app.database.migrations

import app.settings.SequenceStore
import androidx.sqlite.db.SupportSQLiteDatabase as g_2
import androidx.room.migration.Migration as b_2
import timber.log.Timber as a_2

class Migration9To10(
    private val syncStore: SequenceStore,
) : b_2(
    9,
    10,
) {
    override fun migrate(database: g_2) {
        a_2.d("Migration 9-10 start")

        syncStore.setSequence(0L)

        // Deleting all messages first means no old row is left with serial = 0.
        database.execSQL("DELETE FROM messages")
        database.execSQL("ALTER TABLE messages ADD COLUMN serial INTEGER NOT NULL DEFAULT 0")

        a_2.d("Migration 9-10 success")
    }
}
