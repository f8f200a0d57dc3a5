/*
 * Contract for an object that supplies the current user, which may be null, and submits a quiz
 * result as a Completable; the nested helper resolves the default argument of sendQuiz.
 */
package app.analytics2;

import com.obvolia.android.models.db.UserModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.reactivex.Completable;

public interface QuizHost {
    @Nullable
    UserModel getUser();

    @NotNull
    Completable sendQuiz(@Nullable QuizResult quizResult);

    public abstract class QuizDefaults {
        /**
         * Bit 0 of mask set means the caller omitted the argument, so mask 1 sends null and mask 0
         * passes quizResult through; a non-null obj marks a super call, which is rejected.
         */
        public static Completable sendQuiz$default(QuizHost quizHost, QuizResult quizResult, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendQuiz");
            }
            if ((mask & 1) != 0) {
                quizResult = null;
            }
            return quizHost.sendQuiz(quizResult);
        }
    }
}
