package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase as g_2
import androidx.room.migration.Migration as b_2
import timber.log.Timber as a_2

class Migration12To13 : b_2(
    12,
    13,
) {
    override fun migrate(database: g_2) {
        a_2.d("Migration 12-13 start")

        // Existing users rows get a NULL bio because no default is set.
        database.execSQL("ALTER TABLE users ADD COLUMN bio TEXT")

        a_2.d("Migration 12-13 success")
    }
}
