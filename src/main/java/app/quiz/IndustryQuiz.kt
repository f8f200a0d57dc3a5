/*
 * Builds the industry step's list rows once, when the step is created, and on submit turns the
 * first selected field row into a result under the question key company_create_quiz_industry.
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
 * The second questionnaire step (progress 2 of 4): the company's field. Each FieldItem id is sent
 * as the result value; with none chosen the step gives no answer.
 */
class IndustryQuiz : QuizStep {

    /**
     * Rows in display order: greeting, the ValueItem and IdItem rows, the question title, then the
     * four choices; only the FieldItem rows take part in the answer.
     */
    override val options: List<ListItem> = listOf(
        TextItem(
            textId = R.string.company_create_quiz_lets_get_acquainted,
            textSize = 18f,
            margin = 32
        ),
        ValueItem(2),
        IdItem(15),
        TextItem(
            textId = R.string.company_create_quiz_industry_title,
            textSize = 24f,
            margin = 32
        ),
        FieldItem(id = "services", titleResId = R.string.company_create_quiz_industry_services),
        FieldItem(id = "trade", titleResId = R.string.company_create_quiz_industry_trade),
        FieldItem(id = "production", titleResId = R.string.company_create_quiz_industry_production),
        FieldItem(id = "other", titleResId = R.string.company_create_quiz_industry_other),
    )

    /**
     * FieldItems are scanned in list order, so if both trade and other were selected, trade is the
     * one sent.
     */
    override fun getAnswerInfo(): QuizAnswerInfo? {
        val item = options
            .filterIsInstance<FieldItem>()
            .firstOrNull { it.selected } ?: return null

        // A choice whose badgeResId is null adds 0 to the score.
        return QuizAnswerInfo(
            quizResult = QuizResult(
                question = "company_create_quiz_industry",
                answers = item.id
            ),
            score = item.badgeResId ?: 0
        )
    }
}
