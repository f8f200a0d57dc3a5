package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase as g_2
import androidx.room.migration.Migration as b_2
import timber.log.Timber as a_2

class Migration10To11 : b_2(
    10,
    11,
) {
    override fun migrate(database: g_2) {
        a_2.d("Migration 10-11 start")

        // UNIQUE fails if two messages rows share a serial value.
        database.execSQL("CREATE UNIQUE INDEX `index_messages_serial` ON `messages` (`serial`)")

        a_2.d("Migration 10-11 success")
    }
}
