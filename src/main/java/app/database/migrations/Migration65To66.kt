/*
 * Adds readAt to card for version 66, with 0 for existing rows. migrate is not overridden here.
 */
package app.database.migrations

import app.settings.SequenceStore

class Migration65To66(
    private val syncStore: SequenceStore,
) : SqlListMigration(65, 66) {
    override val statements: List<String> = listOf(
        "ALTER TABLE card ADD COLUMN `readAt` INTEGER NOT NULL DEFAULT 0",
    )
}
