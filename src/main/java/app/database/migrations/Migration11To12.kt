package app.database.migrations

import b5.g_2
import w4.b_2
import wy.a_2

class Migration11To12 : b_2(
    11,
    12,
) {
    override fun a(database: g_2) {
        a_2.a.a("Migration 11-12 start")

        // The per-chat index replaces the global one, so serial only needs to be unique within
        // each chatId.
        database.o("DROP INDEX IF EXISTS `index_messages_serial`")
        database.o("CREATE UNIQUE INDEX `index_messages_chatId_serial` ON `messages` (`chatId`, `serial`)")

        a_2.a.a("Migration 11-12 success")
    }
}
