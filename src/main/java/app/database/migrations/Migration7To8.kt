/*
 * Creates user_relations for version 8, holding one relationType per userId since userId is the
 * primary key. Debug logs bracket the statement.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration
import timber.log.Timber

class Migration7To8 : Migration(
    7,
    8,
) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Timber.d("Migration 7-8 start")

        database.execSQL("CREATE TABLE `user_relations` (`userId` INTEGER NOT NULL, `relationType` INTEGER NOT NULL, PRIMARY KEY(`userId`))")

        Timber.d("Migration 7-8 success")
    }
}
