/*
 * Adds organization status, job, department and supervisor columns and a users.skills column for
 * schema 18 to 19. It also creates the departments, skills and jobs tables, then sets the
 * syncStore sequence to 0.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import app.settings.SequenceStore as SyncStore
import com.obvolia.android.models.db.OrganizationStatus

class Migration18To19(
    private val syncStore: SyncStore,
) : SqlListMigration(18, 19) {

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        syncStore.setSequence(0)
    }

    override val statements: List<String>
        get() {
            // Statuses are stored as enum ordinals, so the position of OrganizationStatus.NONE in
            // its enum becomes the default for both status columns. Reordering that enum would
            // change what the values in existing rows mean.
            val default = OrganizationStatus.NONE
            // The new nullable columns (jobId, workEmail, departmentId, showMyPhone, supervisorId)
            // read NULL on existing rows, while the NOT NULL ones take the defaults given. The
            // three new tables use IF NOT EXISTS and declare no foreign keys.
            return listOf(
                "ALTER TABLE organizations ADD COLUMN `status` INTEGER NOT NULL DEFAULT ${default.ordinal}",
                "ALTER TABLE user_organization ADD COLUMN `orgStatus` INTEGER NOT NULL DEFAULT ${default.ordinal}",
                "ALTER TABLE user_organization ADD COLUMN `jobId` INTEGER",
                "ALTER TABLE user_organization ADD COLUMN `workEmail` TEXT",
                "ALTER TABLE user_organization ADD COLUMN `departmentId` INTEGER",
                "ALTER TABLE user_organization ADD COLUMN `showMyPhone` INTEGER",
                "ALTER TABLE user_organization ADD COLUMN `supervisorId` INTEGER",
                "ALTER TABLE users ADD COLUMN `skills` TEXT NOT NULL DEFAULT ''",
                """
        CREATE TABLE IF NOT EXISTS departments (
        `id` INTEGER NOT NULL,
        `orgId` INTEGER NOT NULL,
        `title` TEXT NOT NULL,
        `isDeleted` INTEGER NOT NULL,
        PRIMARY KEY(`id`))
        """,
                """
        CREATE TABLE IF NOT EXISTS skills (
        `id` INTEGER NOT NULL,
        `title` TEXT NOT NULL,
        PRIMARY KEY(`id`))
        """,
                """
        CREATE TABLE IF NOT EXISTS jobs (
        `id` INTEGER NOT NULL,
        `orgId` INTEGER NOT NULL,
        `title` TEXT NOT NULL,
        `isDeleted` INTEGER NOT NULL,
        PRIMARY KEY(`id`))
        """
            )
        }
}
