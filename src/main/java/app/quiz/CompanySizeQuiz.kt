/*
 * Describes a single-choice quiz step about company size and turns the selected size into an
 * analytics result and a score. Each FieldItem carries a range id, a label made of that range plus
 * a plural noun, and a weight in badgeResId that becomes the score. getAnswerInfo reads the
 * selected flags at call time, so a choice must be set first.
 */
package app.quiz

import app.adapter.model.ListItem
import app.quiz.items.FieldItem
import app.quiz.items.IdItem
import app.quiz.items.TextItem
import app.quiz.items.ValueItem
import app.quiz.model.QuizAnswerInfo
import app.analytics2.QuizResult
import app.resources.ResourceManager
import net.obvolia.android.R

class CompanySizeQuiz(resourceManager: ResourceManager) : OptimisticQuiz {

    /**
     * Plural quantity 3 is used for the 1-3 label and 10 for every other label, which picks the
     * plural form shown after the range.
     */
    override val options: List<ListItem> = listOf(
        TextItem(
            textId = R.string.company_create_quiz_lets_get_acquainted,
            textSize = 18f,
            margin = 32
        ),
        ValueItem(3),
        IdItem(15),
        TextItem(
            textId = R.string.company_create_quiz_company_size_title,
            textSize = 24f,
            margin = 32
        ),
        FieldItem(
            id = "1-3",
            text = "1-3 " + resourceManager.getPlural(
                R.plurals.company_create_quiz_company_size_item,
                3
            ),
            badgeResId = 1
        ),
        FieldItem(
            id = "4-10",
            text = "4-10 " + resourceManager.getPlural(
                R.plurals.company_create_quiz_company_size_item,
                10
            ),
            badgeResId = 2
        ),
        FieldItem(
            id = "11-25",
            text = "11-25 " + resourceManager.getPlural(
                R.plurals.company_create_quiz_company_size_item,
                10
            ),
            badgeResId = 2
        ),
        FieldItem(
            id = "26-50",
            text = "26-50 " + resourceManager.getPlural(
                R.plurals.company_create_quiz_company_size_item,
                10
            ),
            badgeResId = 2
        ),
        FieldItem(
            id = "51-100",
            text = "51-100 " + resourceManager.getPlural(
                R.plurals.company_create_quiz_company_size_item,
                10
            ),
            badgeResId = -6
        ),
        FieldItem(
            id = ">100",
            text = ">100 " + resourceManager.getPlural(
                R.plurals.company_create_quiz_company_size_item,
                10
            ),
            badgeResId = -6
        ),
    )

    override fun getAnswerInfo(): QuizAnswerInfo {
        // Takes the first selected field in list order; if none is selected, first throws
        // NoSuchElementException.
        val item = options
            .filterIsInstance<FieldItem>()
            .first { it.selected }

        // Example: choosing "4-10" reports answers "4-10" with score 2, while choosing "51-100" or
        // ">100" gives a score of -6.
        return QuizAnswerInfo(
            quizResult = QuizResult(
                question = "company_create_quiz_company_size",
                answers = item.id
            ),
            score = item.badgeResId ?: 0
        )
    }
}
