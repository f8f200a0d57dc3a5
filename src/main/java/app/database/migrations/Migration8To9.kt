package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase as g_2
import androidx.room.migration.Migration as b_2
import timber.log.Timber as a_2

class Migration8To9 : b_2(
    8,
    9,
) {
    override fun migrate(database: g_2) {
        a_2.d("Migration 8-9 start")

        // Existing question_info rows get NULL for updated because no default is given.
        database.execSQL("ALTER TABLE question_info ADD COLUMN updated INTEGER")

        a_2.d("Migration 8-9 success")
    }
}
