package app.analytics2

import com.obvolia.android.models.db.UserModel
import io.reactivex.Completable as b_2
import app.data.AppRepository

/**
 * Quiz hosting goes through the app repository for both the current user and sending.
 */
class UserQuizRepository(
    private val userRepository: AppRepository,
): QuizHost {
    override fun getUser(): UserModel {
        return userRepository.getCurrentUser()
    }

    override fun sendQuiz(quizResult: QuizResult?): b_2 {
        return userRepository.sendMessage(quizResult)
    }
}
