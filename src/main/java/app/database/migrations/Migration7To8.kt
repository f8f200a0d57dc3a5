package app.database.migrations

import b5.g_2
import w4.b_2
import wy.a_2

class Migration7To8 : b_2(
    7,
    8,
) {
    override fun a(database: g_2) {
        a_2.a.a("Migration 7-8 start")

        // userId is the primary key, so each user has at most one relationType row.
        database.o("CREATE TABLE `user_relations` (`userId` INTEGER NOT NULL, `relationType` INTEGER NOT NULL, PRIMARY KEY(`userId`))")

        a_2.a.a("Migration 7-8 success")
    }
}
