/*
 * Implements QuizHost by handing both calls straight to AppRepository: reading the current user
 * and sending a quiz result as a message.
 */
package app.analytics2

import com.obvolia.android.models.db.UserModel
import io.reactivex.Completable
import app.data.AppRepository

class UserQuizRepository(
    private val userRepository: AppRepository,
): QuizHost {
    override fun getUser(): UserModel {
        return userRepository.getCurrentUser()
    }

    /**
     * A null result is passed through unchanged to sendMessage.
     */
    override fun sendQuiz(quizResult: QuizResult?): Completable {
        return userRepository.sendMessage(quizResult)
    }
}
