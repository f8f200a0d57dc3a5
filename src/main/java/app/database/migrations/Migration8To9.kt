/*
 * Adds a nullable updated integer column to question_info for version 9, and existing rows get
 * NULL. Debug logs surround the statement.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration
import timber.log.Timber

class Migration8To9 : Migration(
    8,
    9,
) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Timber.d("Migration 8-9 start")

        database.execSQL("ALTER TABLE question_info ADD COLUMN updated INTEGER")

        Timber.d("Migration 8-9 success")
    }
}
