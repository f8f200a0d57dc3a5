/*
 * Clears all messages and adds a serial column for version 10, after setting syncStore's sequence
 * to 0.
 */
package app.database.migrations

import app.settings.SequenceStore
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration
import timber.log.Timber

class Migration9To10(
    private val syncStore: SequenceStore,
) : Migration(
    9,
    10,
) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Timber.d("Migration 9-10 start")

        // Here the reset comes before the SQL, so it stays in effect even if a later statement
        // throws.
        syncStore.setSequence(0L)

        // An upgrade that continues into 10 to 11 starts with no old rows, all of which would have
        // serial 0, so the unique serial index there cannot fail on them.
        database.execSQL("DELETE FROM messages")
        database.execSQL("ALTER TABLE messages ADD COLUMN serial INTEGER NOT NULL DEFAULT 0")

        Timber.d("Migration 9-10 success")
    }
}
