/*
 * Step from schema 43 to 44 adding a NOT NULL unreadMentionCount column to chats. The DEFAULT 0 is
 * what SQLite needs to add it, and it sets the value for existing rows.
 */
package app.database.migrations;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Migration43To44 extends SqlListMigration {
    private final List<String> statements = CollectionsKt.listOf("ALTER TABLE chats ADD COLUMN `unreadMentionCount` INTEGER NOT NULL DEFAULT 0");

    public Migration43To44() {
        super(43, 44);
    }

    @Override
    protected List<String> getStatements() {
        return statements;
    }
}
