/*
 * Adds legal text, welcome text and a welcome picture to organizations for schema 19 to 20, then
 * sets the syncStore sequence to 0.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import app.settings.SequenceStore as SyncStore

class Migration19To20(
    private val syncStore: SyncStore
) : SqlListMigration(19, 20) {

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        syncStore.setSequence(0)
    }

    /**
     * Every added column is nullable, so existing organizations read NULL in all of them. The
     * welcome_picture_ prefix repeats the inline attachment columns from 17 to 18 (attachmentId,
     * urls, width, height, contentType, file, size), but not group and question.
     */
    override val statements: List<String>
        get() =
            listOf(
                "ALTER TABLE organizations ADD COLUMN `legalText` TEXT",
                "ALTER TABLE organizations ADD COLUMN `welcomeText` TEXT",
                "ALTER TABLE organizations ADD COLUMN `welcome_picture_attachmentId` INTEGER",
                "ALTER TABLE organizations ADD COLUMN `welcome_picture_urls` TEXT",
                "ALTER TABLE organizations ADD COLUMN `welcome_picture_width` INTEGER",
                "ALTER TABLE organizations ADD COLUMN `welcome_picture_height` INTEGER",
                "ALTER TABLE organizations ADD COLUMN `welcome_picture_contentType` TEXT",
                "ALTER TABLE organizations ADD COLUMN `welcome_picture_file` TEXT",
                "ALTER TABLE organizations ADD COLUMN `welcome_picture_size` INTEGER"
            )
}
