/*
 * Step from schema 44 to 45 that only creates indexes, one per listed column, and adds no columns
 * or tables. Each index name follows the index_table_column pattern.
 */
package app.database.migrations;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Migration44To45 extends SqlListMigration {
    /**
     * Six statements, one index each. Without IF NOT EXISTS, any of them fails if an index of that
     * name is already present.
     */
    private final List<String> statements = CollectionsKt.listOf(
            "CREATE  INDEX `index_messages_linkId` ON `messages` (`linkId`)",
            "CREATE  INDEX `index_card_authorId` ON `card` (`authorId`)",
            "CREATE  INDEX `index_card_offline_authorId` ON `card_offline` (`authorId`)",
            "CREATE  INDEX `index_vote_option_cardId` ON `vote_option` (`cardId`)",
            "CREATE  INDEX `index_check_option_cardId` ON `check_option` (`cardId`)",
            "CREATE  INDEX `index_proxy_component_cardId` ON `proxy_component` (`cardId`)"
    );

    public Migration44To45() {
        super(44, 45);
    }

    @Override
    protected List<String> getStatements() {
        return statements;
    }
}
