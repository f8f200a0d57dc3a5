/*
 * Moves the schema from 27 to 28 by dropping question_answer, answers and question_info together
 * with their indexes, then resets the sync sequence to 0.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import app.settings.SequenceStore as SyncStore

class DropLegacyTablesMigration(private val syncStore: SyncStore) : SqlListMigration(27, 28) {

    /**
     * Each table's indexes go before it and use IF EXISTS; the DROP TABLE statements do not, so a
     * missing table aborts and rolls back the whole list.
     */
    override val statements: List<String> = listOf(
        "DROP INDEX IF EXISTS `index_question_answer_answerId_questionId`",
        "DROP INDEX IF EXISTS `index_question_answer_answerId`",
        "DROP INDEX IF EXISTS `index_question_answer_questionId`",
        "DROP TABLE `question_answer`",
        "DROP TABLE `answers`",
        "DROP INDEX IF EXISTS `index_question_info_localId_serverId`",
        "DROP INDEX IF EXISTS `index_question_info_chatId`",
        "DROP INDEX IF EXISTS `index_question_info_authorId`",
        "DROP TABLE `question_info`"
    )

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        syncStore.setSequence(0)
    }

}
