package app.database.migrations

import b5.g_2
import w4.b_2
import wy.a_2

class Migration6To7 : b_2(
    6,
    7,
) {
    override fun a(database: g_2) {
        a_2.a.a("Migration 6-7 start")

        // Existing users rows get a NULL phone because the column has no default.
        database.o("ALTER TABLE users ADD COLUMN phone TEXT")

        a_2.a.a("Migration 6-7 success")
    }
}
