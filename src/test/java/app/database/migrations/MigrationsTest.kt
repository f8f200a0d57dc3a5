/*
 * Writes a SQLite file at schema version 70 with a hand-made schema, closes it, and reopens it at
 * a higher version through the framework open helper. This runs the app's Migration70To71 and
 * Migration71To72 against real rows. The helper's onUpgrade applies the given migrations, and a
 * SequenceStore starting at 42 shows whether they reset the sync sequence. The second test makes a
 * migration statement fail, then checks that the file is still at version 70 with its old columns
 * and an untouched sequence.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.settings.SequenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Upgrades a real SQLite file written at an older schema version with the app's migrations. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MigrationsTest {

    /**
     * Starts at 42 so a reset to 0 by a migration is visible. It lives outside the database, so a
     * rollback does not undo it.
     */
    private val store = object : SequenceStore {
        var value = 42L
        override fun getSequence() = value
        override fun setSequence(sequence: Long) {
            value = sequence
        }
    }

    /**
     * Every call opens the same file name, so a later call reopens what an earlier one wrote.
     * create runs only when the file is new, and onUpgrade only when the file's version is below
     * the one asked for.
     */
    private fun open(version: Int, create: (SupportSQLiteDatabase) -> Unit, migrations: List<Migration>): SupportSQLiteDatabase {
        val callback = object : SupportSQLiteOpenHelper.Callback(version) {
            override fun onCreate(db: SupportSQLiteDatabase) = create(db)
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
                // Keeps the migrations that fit inside the step and orders them by start version,
                // so the order of the list passed in does not matter. For 70 to 72, both
                // migrations run, 70→71 first.
                migrations.filter { it.startVersion >= oldVersion && it.endVersion <= newVersion }
                    .sortedBy { it.startVersion }
                    .forEach { it.migrate(db) }
            }
        }
        val config = SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
            .name("migrations-test.db").callback(callback).build()
        // The framework helper runs create or upgrade inside one transaction with the version
        // change, so a failing statement leaves both the schema and the version as they were.
        return FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase
    }

    private fun columns(db: SupportSQLiteDatabase, table: String): List<String> =
        db.query("PRAGMA table_info(`$table`)").use { c -> generateSequence { if (c.moveToNext()) c.getString(1) else null }.toList() }

    private fun createVersion70(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE task (cardId INTEGER PRIMARY KEY NOT NULL, status INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE card_repeat (cardId INTEGER PRIMARY KEY NOT NULL, authorId INTEGER NOT NULL, ttl INTEGER, type TEXT NOT NULL, untilDate INTEGER)")
        db.execSQL("INSERT INTO card_repeat (cardId, authorId, type) VALUES (7, 3, 'WEEKLY')")
    }

    @Test
    fun upgradeFrom70To72KeepsRowsAddsColumnsAndResetsSync() {
        // Creates the file at version 70 through create, since no file exists yet.
        open(70, ::createVersion70, emptyList()).close()

        val db = open(72, { fail("the file exists: no create") }, listOf(Migration71To72(store), Migration70To71(store)))

        assertEquals(72, db.version)
        assertTrue(columns(db, "task").containsAll(listOf("fromDate", "showTime")))
        // The version-70 schema has no subtask table, so the upgrade must create it with a
        // timeEstimate column.
        assertTrue(columns(db, "subtask").contains("timeEstimate"))
        db.query("SELECT authorId, type, baseDate FROM card_repeat WHERE cardId = 7").use { c ->
            assertTrue(c.moveToFirst())
            assertEquals(3, c.getInt(0))
            assertEquals("WEEKLY", c.getString(1))
            // The existing row keeps its values and gets a null baseDate.
            assertTrue(c.isNull(2))
        }
        assertEquals(0L, store.value)
        db.close()
    }

    @Test
    fun aFailingStatementLeavesTheSchemaAsItWas() {
        open(70, { db ->
            createVersion70(db)
            // showTime already exists here, so Migration70To71 adding it again fails with a
            // duplicate column.
            db.execSQL("ALTER TABLE task ADD COLUMN showTime INTEGER NOT NULL DEFAULT 0")
        }, emptyList()).close()

        try {
            open(71, { fail("the file exists: no create") }, listOf(Migration70To71(store)))
            fail("adding showTime twice must fail")
        } catch (expected: android.database.sqlite.SQLiteException) {
        }

        // The file is still at version 70, so opening at 70 runs neither create nor upgrade.
        val db = open(70, { fail("the file exists: no create") }, emptyList())
        assertFalse(columns(db, "task").contains("fromDate"))
        assertEquals(42L, store.value)
        db.close()
    }
}
