/*
 * Builds the role step's rows once per instance and, on submit, reads the first selected role row
 * back as a result under the question key company_create_quiz_role.
 */
package app.quiz

import app.adapter.model.ListItem
import app.quiz.items.FieldItem
import app.quiz.items.IdItem
import app.quiz.items.TextItem
import app.quiz.items.ValueItem
import app.quiz.model.QuizAnswerInfo
import app.analytics2.QuizResult
import net.obvolia.android.R

/**
 * The first questionnaire step (progress 1 of 4): the person's role. Each FieldItem id is sent as
 * the result value; with none chosen the step gives no answer.
 */
class RoleQuiz : QuizStep {

    /**
     * Greeting, ValueItem(1), IdItem(15), the question title, then the owner, manager and employee
     * choices; the text, value and id rows are skipped when the answer is read.
     */
    override val options: List<ListItem> = listOf(
        TextItem(
            textId = R.string.company_create_quiz_lets_get_acquainted,
            textSize = 18f,
            margin = 32
        ),
        ValueItem(1),
        IdItem(15),
        TextItem(
            textId = R.string.company_create_quiz_role_title,
            textSize = 24f,
            margin = 32
        ),
        FieldItem(id = "owner", titleResId = R.string.company_create_quiz_role_owner),
        FieldItem(id = "manager", titleResId = R.string.company_create_quiz_role_manager),
        FieldItem(id = "employee", titleResId = R.string.company_create_quiz_role_employee),
    )

    /**
     * The first selected role in list order wins, so with manager and employee both selected,
     * manager is sent.
     */
    override fun getAnswerInfo(): QuizAnswerInfo? {
        val item = options
            .filterIsInstance<FieldItem>()
            .firstOrNull { it.selected } ?: return null

        // A choice with a null badgeResId gives a score of 0.
        return QuizAnswerInfo(
            quizResult = QuizResult(
                question = "company_create_quiz_role",
                answers = item.id
            ),
            score = item.badgeResId ?: 0
        )
    }
}
