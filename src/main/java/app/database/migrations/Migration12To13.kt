/*
 * Adds a nullable bio text column to users for version 13, and existing rows get NULL.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration
import timber.log.Timber

class Migration12To13 : Migration(
    12,
    13,
) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Timber.d("Migration 12-13 start")

        database.execSQL("ALTER TABLE users ADD COLUMN bio TEXT")

        Timber.d("Migration 12-13 success")
    }
}
