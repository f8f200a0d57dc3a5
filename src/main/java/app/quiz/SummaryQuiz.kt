package app.quiz

import app.adapter.model.ListItem
import app.quiz.items.PrimaryButtonItem
import app.quiz.model.QuizAnswerInfo
import com.obvolia.android.models.db.UserModel
import net.obvolia.android.R

/**
 * The last questionnaire step. Before it is shown it gets the score summed over the earlier steps
 * and the current user. Its result texts are held nowhere in the code or the resources: it shows
 * the results button, and submitting it ends the questionnaire with no answer of its own.
 */
class SummaryQuiz : QuizStep {

    private var totalScore = 0

    private var currentUser: UserModel? = null

    fun setScore(score: Int) {
        totalScore = score
    }

    fun setUser(user: UserModel?) {
        currentUser = user
    }

    override val options: List<ListItem> = listOf(
        PrimaryButtonItem(textId = R.string.company_create_quiz_results_button),
    )

    override fun getAnswerInfo(): QuizAnswerInfo? = null
}
