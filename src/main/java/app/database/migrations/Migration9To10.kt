package app.database.migrations

import app.settings.SequenceStore
import b5.g_2
import w4.b_2
import wy.a_2

class Migration9To10(
    private val syncStore: SequenceStore,
) : b_2(
    9,
    10,
) {
    override fun a(database: g_2) {
        a_2.a.a("Migration 9-10 start")

        syncStore.setSequence(0L)

        // Deleting all messages first means no old row is left with serial = 0.
        database.o("DELETE FROM messages")
        database.o("ALTER TABLE messages ADD COLUMN serial INTEGER NOT NULL DEFAULT 0")

        a_2.a.a("Migration 9-10 success")
    }
}
