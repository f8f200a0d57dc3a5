/*
 * Adds a nullable phone text column to users when upgrading from version 6 to 7, with debug logs
 * around it.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration
import timber.log.Timber

class Migration6To7 : Migration(
    6,
    7,
) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Timber.d("Migration 6-7 start")

        database.execSQL("ALTER TABLE users ADD COLUMN phone TEXT")

        Timber.d("Migration 6-7 success")
    }
}
