/*
 * Step from schema 15 to 16 adding a NOT NULL participantsCount column to question_info. SQLite
 * requires the DEFAULT 0 for such a column, and it also fills existing rows.
 */
package app.database.migrations;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Migration15To16 extends SqlListMigration {
    private final List<String> statements = CollectionsKt.listOf("ALTER TABLE question_info ADD COLUMN participantsCount INTEGER NOT NULL DEFAULT 0");

    public Migration15To16() {
        super(15, 16);
    }

    @Override
    protected List<String> getStatements() {
        return statements;
    }
}
