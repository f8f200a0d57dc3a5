package app.quiz

import app.adapter.model.ListItem
import app.quiz.model.QuizAnswerInfo

/**
 * One step of the org questionnaire: the rows it shows and the answer read back from them when
 * the step is submitted. A null answer sends nothing and moves on to the next step.
 */
interface QuizStep {
    val options: List<ListItem>

    fun getAnswerInfo(): QuizAnswerInfo?
}
