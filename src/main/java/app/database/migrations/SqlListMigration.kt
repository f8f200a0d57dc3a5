/*
 * Base for the numbered migrations: a subclass supplies statements, and migrate runs them in list
 * order.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import app.logging.Logger
import androidx.room.migration.Migration

/**
 * Migration that executes a list of SQL statements inside a single transaction.
 */
abstract class SqlListMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        Logger.instance.log("Migration $startVersion-$endVersion start")
        try {
            database.beginTransaction()
            statements.forEach {
                database.execSQL(it)
            }
            // If any statement throws, this is skipped, endTransaction rolls back every earlier
            // statement, and the exception propagates without the success log.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        Logger.instance.log("Migration $startVersion-$endVersion success")
    }

    protected abstract val statements: List<String>
}
