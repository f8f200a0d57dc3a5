package app.quiz

import app.quiz.model.QuizAnswerInfo

/**
 * A questionnaire step that always gives an answer: its result is sent and its score counted.
 */
interface OptimisticQuiz : QuizStep {
    override fun getAnswerInfo(): QuizAnswerInfo
}
