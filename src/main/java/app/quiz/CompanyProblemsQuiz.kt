/*
 * Describes a multi-select quiz step about company problems as a fixed list of rows, and turns the
 * current selections into an analytics result and a score. The options list is built once per
 * instance, so getAnswerInfo reads each CheckableItem's selected flag as it stands at call time,
 * and selections must be applied before calling it. Every checkable option here has weight 2 in
 * badgeResId, and those weights are summed into the score.
 */
package app.quiz

import app.adapter.model.ListItem
import app.quiz.items.CheckableItem
import app.quiz.items.IdItem
import app.quiz.items.PrimaryButtonItem
import app.quiz.items.TextItem
import app.quiz.items.ValueItem
import app.quiz.model.QuizAnswerInfo
import app.analytics2.QuizResult
import app.resources.ResourceManager
import net.obvolia.android.R

class CompanyProblemsQuiz(resourceManager: ResourceManager) : OptimisticQuiz {

    override val options: List<ListItem> = listOf(
        TextItem(
            textId = R.string.company_create_quiz_lets_get_acquainted,
            textSize = 18f,
            margin = 32
        ),
        ValueItem(4),
        IdItem(15),
        TextItem(
            textId = R.string.company_create_quiz_problems_title,
            textSize = 24f,
            margin = 32
        ),
        CheckableItem(
            id = "company_create_quiz_problems_tasks",
            text = resourceManager.getString(R.string.company_create_quiz_problems_tasks),
            badgeResId = 2
        ),
        CheckableItem(
            id = "company_create_quiz_problems_multiple_assignee_on_task",
            text = resourceManager.getString(R.string.company_create_quiz_problems_multiple_assignee_on_task),
            badgeResId = 2
        ),
        CheckableItem(
            id = "company_create_quiz_problems_tasks_status",
            text = resourceManager.getString(R.string.company_create_quiz_problems_tasks_status),
            badgeResId = 2
        ),
        CheckableItem(
            id = "company_create_quiz_problems_who_working_on_what",
            text = resourceManager.getString(R.string.company_create_quiz_problems_who_working_on_what),
            badgeResId = 2
        ),
        CheckableItem(
            id = "company_create_quiz_problems_create_task_from_outside",
            text = resourceManager.getString(R.string.company_create_quiz_problems_create_task_from_outside),
            badgeResId = 2
        ),
        CheckableItem(
            id = "company_create_quiz_problems_chat",
            text = resourceManager.getString(R.string.company_create_quiz_problems_chat),
            badgeResId = 2
        ),
        CheckableItem(
            id = "company_create_quiz_problems_stat",
            text = resourceManager.getString(R.string.company_create_quiz_problems_stat),
            badgeResId = 2
        ),
        PrimaryButtonItem(
            textId = R.string.company_create_quiz_problems_button
        ),
        IdItem(20),
    )

    override fun getAnswerInfo(): QuizAnswerInfo {
        // Collects the selected options other than the "other" one, in list order, which sets the
        // order of ids in the answer string.
        val checkedItems = options
            .filterIsInstance<CheckableItem>()
            .filter { it.id != "company_create_quiz_problems_other" && it.selected }

        // Finds the first selected option with the "other" id, or null if none is selected.
        val otherItem = options
            .filterIsInstance<CheckableItem>()
            .firstOrNull { it.id == "company_create_quiz_problems_other" && it.selected }

        // Example: with tasks and chat checked, answers is
        // "company_create_quiz_problems_tasks,company_create_quiz_problems_chat" and the score is
        // 2 + 2 = 4. With nothing checked, takeIf yields null, so the score falls back to the
        // "other" option's weight, or to 0 when that option is absent, unselected or has a null
        // weight, and answers is an empty string.
        return QuizAnswerInfo(
            quizResult = QuizResult(
                question = "company_create_quiz_problems",
                answers = checkedItems.joinToString(separator = ",") { it.id }
            ),
            // Only when nothing else is checked does the "other" option's score count
            score = checkedItems.sumOf { it.badgeResId ?: 0 }
                .takeIf { checkedItems.isNotEmpty() } ?: otherItem?.badgeResId ?: 0
        )
    }
}
