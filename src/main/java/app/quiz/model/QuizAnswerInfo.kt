/*
 * Pairs a quiz result with an integer score as one immutable value.
 */
package app.quiz.model

import app.analytics2.QuizResult

data class QuizAnswerInfo(val quizResult: QuizResult, val score: Int)
