/*
 * Moves the schema from version 5 to 6 by rebuilding users in one transaction: the old table is
 * renamed, a new one is created, rows are copied across, and the old copy is dropped.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import app.logging.Logger
import androidx.room.migration.Migration

class UsersTableRebuildMigration : Migration(5, 6) {

    override fun migrate(database: SupportSQLiteDatabase) {
        Logger.instance.log("Migration 5-6 start")
        try {
            database.beginTransaction()
            // The index keeps its name when users is renamed, so it is dropped first to free the
            // name for the new table's index. There is no IF EXISTS, so a missing index aborts the
            // migration.
            database.execSQL("DROP INDEX `index_users_status`")
            database.execSQL("ALTER TABLE users RENAME TO tmp_users;")

            database.execSQL("""CREATE TABLE `users` (
                `email` TEXT,
                `id` INTEGER NOT NULL,
                `username` TEXT,
                `firstName` TEXT,
                `lastName` TEXT,
                `status` INTEGER NOT NULL,
                `attachmentId` INTEGER,
                `urls` TEXT,
                `width` INTEGER,
                `height` INTEGER,
                `contentType` TEXT,
                `file` TEXT,
                `size` INTEGER,
                PRIMARY KEY(`id`)
                )"""
            )
            database.execSQL("CREATE INDEX `index_users_status` ON `users` (`status`)")

            // SELECT * copies by position, so tmp_users must have the same column count and order
            // as the new table.
            database.execSQL("""INSERT INTO `users`
                SELECT *
                FROM tmp_users;""")

            database.execSQL("DROP TABLE tmp_users")
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        Logger.instance.log("Migration 5-6 success")
    }
}
