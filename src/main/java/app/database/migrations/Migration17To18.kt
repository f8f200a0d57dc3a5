/*
 * Moves the schema from 17 to 18 by adding an organizations table, a user_organization table that
 * pairs users with organizations, and an orgId column on chats. It then sets the syncStore
 * sequence to 0. organizations keeps its attachment fields, from attachmentId through question, as
 * inline columns.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import app.settings.SequenceStore as SyncStore

class Migration17To18(
    private val syncStore: SyncStore
) : SqlListMigration(17, 18) {

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        syncStore.setSequence(0)
    }

    /**
     * organizations has no IF NOT EXISTS, so it fails if the table is already there. The unique
     * index on (userId, orgId) allows one row per user and organization pair, and a second insert
     * of the same pair fails. SQLite needs a non-null default to add a NOT NULL column, so every
     * existing chat row gets orgId 1.
     */
    override val statements: List<String>
        get() =
            listOf(
                """
        CREATE TABLE organizations (
        `id` INTEGER NOT NULL,
        `slug` TEXT NOT NULL,
        `title` TEXT NOT NULL,
        `description` TEXT,
        `domain` TEXT,
        `isDeleted` INTEGER NOT NULL,
        `lastEventDate` INTEGER NOT NULL,
        `creatorId` INTEGER NOT NULL,
        `attachmentId` INTEGER,
        `urls` TEXT, `width` INTEGER,
        `height` INTEGER,
        `contentType` TEXT,
        `file` TEXT,
        `size` INTEGER,
        `group` INTEGER,
        `question` INTEGER,
        PRIMARY KEY(`id`))
        """,
                """
        CREATE TABLE IF NOT EXISTS user_organization (
        `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
        `userId` INTEGER NOT NULL,
        `orgId` INTEGER NOT NULL,
        FOREIGN KEY(`userId`) REFERENCES `users`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION ,
        FOREIGN KEY(`orgId`) REFERENCES `organizations`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )
        """,
                "CREATE UNIQUE INDEX `index_user_organization_userId_orgId` ON `user_organization` (`userId`, `orgId`)",
                "CREATE  INDEX `index_user_organization_orgId` ON `user_organization` (`orgId`)",
                "CREATE  INDEX `index_user_organization_userId` ON `user_organization` (`userId`)",
                "ALTER TABLE chats ADD COLUMN `orgId` INTEGER NOT NULL DEFAULT 1"
            )
}
