/*
 * Holds one quiz question paired with its answers as plain strings.
 */
package app.analytics2

data class QuizResult(
    val question: String,
    val answers: String,
)
