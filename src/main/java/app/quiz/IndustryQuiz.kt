package app.quiz

import app.adapter.model.ListItem
import app.quiz.items.IdItem
import app.quiz.items.TextItem
import app.quiz.items.ValueItem
import app.quiz.model.QuizAnswerInfo
import net.obvolia.android.R

/**
 * The second questionnaire step (progress 2 of 4). Its question and answers are held nowhere in the
 * code or the resources, so it shows the header the steps share and gives no answer.
 */
class IndustryQuiz : QuizStep {

    override val options: List<ListItem> = listOf(
        TextItem(
            textId = R.string.company_create_quiz_lets_get_acquainted,
            textSize = 18f,
            margin = 32
        ),
        ValueItem(2),
        IdItem(15),
    )

    override fun getAnswerInfo(): QuizAnswerInfo? = null
}
