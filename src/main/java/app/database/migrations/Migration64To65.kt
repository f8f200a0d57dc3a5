/*
 * Adds an index on card.id for version 65, and unlike its neighbours it does not override migrate.
 */
package app.database.migrations

import app.settings.SequenceStore

class Migration64To65(
    private val syncStore: SequenceStore,
) : SqlListMigration(64, 65) {
    override val statements: List<String> = listOf(
        "CREATE  INDEX `index_card_id` ON `card` (`id`)",
    )
}
