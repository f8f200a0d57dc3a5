/*
 * Runs the organisation questionnaire as a fixed sequence of five quiz steps and feeds each step's
 * options to the view. On each submit it adds the answer's score and sends any quiz result. It
 * then advances, whether sending succeeded or failed. The summary step receives the total score
 * and the user. After the last step, or on close, it sends a final null quiz and opens the main
 * screen.
 */
package com.obvolia.android.ui.login.questionnaire

import app.adapter.model.PlaceholderItem
import app.analytics2.QuizHost
import app.navigation2.AppRouter
import app.quiz.CompanyProblemsQuiz
import app.quiz.CompanySizeQuiz
import app.quiz.IndustryQuiz
import app.quiz.QuizStep
import app.quiz.RoleQuiz
import app.quiz.SummaryQuiz
import app.settings.AppSettings
import com.obvolia.android.ui.common.presenter.RxPresenter
import app.logging.Logger
import moxy.InjectViewState
import app.resources.ResourceManager
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.android.schedulers.AndroidSchedulers

@InjectViewState
class OrgQuestionnairePresenter(
    resourceManager: ResourceManager,
    private val settingsStore: AppSettings,
    private val quizInteractor: QuizHost,
    private val router: AppRouter
) : RxPresenter<IOrgQuestionnaireView>() {

    private val userModel = quizInteractor.user
    /**
     * The step order is fixed here; the iterator is single-pass, so steps are never revisited.
     */
    private val stepIterator = listOf(
        RoleQuiz(),
        IndustryQuiz(),
        CompanySizeQuiz(resourceManager),
        CompanyProblemsQuiz(resourceManager),
        SummaryQuiz()
    ).iterator()

    /**
     * Takes the role step at construction, leaving four steps in the iterator.
     */
    private var currentStep: QuizStep = stepIterator.next()
    private var score = 0

    override fun onFirstViewAttach() {
        score = 0
        showCurrentStep()
    }

    private fun showCurrentStep() {
        viewState.setItems(currentStep.options)
    }

    private fun showNextStep() {
        if (stepIterator.hasNext()) {
            stepIterator.next().also {
                currentStep = it
                // Only the summary needs the accumulated score, e.g. answers scoring 2 and 3 give
                // it 5.
                if (it is SummaryQuiz) {
                    it.setScore(score)
                    it.setUser(userModel)
                }
            }
            showCurrentStep()
        } else {
            // Reached when the summary itself is submitted, which finishes the questionnaire.
            completeQuestionnaire()
        }
    }

    fun completeQuestionnaire() {
        // Both error and success open the main screen, so a failed send never blocks the user.
        addDisposable(
            quizInteractor.sendQuiz(null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        router.openMain()
                        Logger.instance.logError(it)
                    },
                    onComplete = {
                        router.openMain()
                    })
        )
    }

    fun saveCompletion() {
        settingsStore.setSoundEnabled(true)
    }

    /**
     * Shows a placeholder at once, then adds the answer's score, with a null answer counting 0. If
     * there is a quiz result, it moves on only after sendQuiz finishes or fails; otherwise it
     * moves on immediately.
     */
    fun submitStep() {
        currentStep.getAnswerInfo().let {
            viewState.setItems(listOf(PlaceholderItem()))
            score += it?.score ?: 0
            it?.quizResult?.let { result ->
                result.run {
                    addDisposable(
                        quizInteractor.sendQuiz(this)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                onError = {
                                    showNextStep()
                                    Logger.instance.logError(it)
                                },
                                onComplete = {
                                    showNextStep()
                                }
                            )
                    )
                }
            } ?: showNextStep()
        }
    }
}
