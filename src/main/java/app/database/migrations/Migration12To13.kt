package app.database.migrations

import b5.g_2
import w4.b_2
import wy.a_2

class Migration12To13 : b_2(
    12,
    13,
) {
    override fun a(database: g_2) {
        a_2.a.a("Migration 12-13 start")

        // Existing users rows get a NULL bio because no default is set.
        database.o("ALTER TABLE users ADD COLUMN bio TEXT")

        a_2.a.a("Migration 12-13 success")
    }
}
