package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase as g_2
import androidx.room.migration.Migration as b_2
import timber.log.Timber as a_2

class Migration7To8 : b_2(
    7,
    8,
) {
    override fun migrate(database: g_2) {
        a_2.d("Migration 7-8 start")

        // userId is the primary key, so each user has at most one relationType row.
        database.execSQL("CREATE TABLE `user_relations` (`userId` INTEGER NOT NULL, `relationType` INTEGER NOT NULL, PRIMARY KEY(`userId`))")

        a_2.d("Migration 7-8 success")
    }
}
