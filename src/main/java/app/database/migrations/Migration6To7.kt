package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase as g_2
import androidx.room.migration.Migration as b_2
import timber.log.Timber as a_2

class Migration6To7 : b_2(
    6,
    7,
) {
    override fun migrate(database: g_2) {
        a_2.d("Migration 6-7 start")

        // Existing users rows get a NULL phone because the column has no default.
        database.execSQL("ALTER TABLE users ADD COLUMN phone TEXT")

        a_2.d("Migration 6-7 success")
    }
}
