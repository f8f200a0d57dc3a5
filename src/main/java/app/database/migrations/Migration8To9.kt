package app.database.migrations

import b5.g_2
import w4.b_2
import wy.a_2

class Migration8To9 : b_2(
    8,
    9,
) {
    override fun a(database: g_2) {
        a_2.a.a("Migration 8-9 start")

        // Existing question_info rows get NULL for updated because no default is given.
        database.o("ALTER TABLE question_info ADD COLUMN updated INTEGER")

        a_2.a.a("Migration 8-9 success")
    }
}
