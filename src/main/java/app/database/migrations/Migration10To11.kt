package app.database.migrations

import b5.g_2
import w4.b_2
import wy.a_2

class Migration10To11 : b_2(
    10,
    11,
) {
    override fun a(database: g_2) {
        a_2.a.a("Migration 10-11 start")

        // UNIQUE fails if two messages rows share a serial value.
        database.o("CREATE UNIQUE INDEX `index_messages_serial` ON `messages` (`serial`)")

        a_2.a.a("Migration 10-11 success")
    }
}
