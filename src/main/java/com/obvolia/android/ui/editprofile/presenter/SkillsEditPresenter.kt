package com.obvolia.android.ui.editprofile.presenter

import app.contacts.ui.FoundSkillItem
import app.emoji.model.ErrorMessageHandler
import app.navigation2.AppRouter
import app.profile.ProfileService
import com.obvolia.android.models.db.SkillModel
import com.obvolia.android.ui.common.presenter.RxPresenter
import com.obvolia.android.ui.editprofile.view.ISkillsEditView
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import moxy.InjectViewState
import net.obvolia.android.R
import timber.log.Timber

/**
 * Edits the skills of the profile draft that ProfileService holds: the chips are the draft's
 * skills, the search finds skills on the server (org_structure.get_skills) and a typed title that
 * matches none is created (org_structure.create_skill). ProfileEditPresenter saves the draft.
 */
@InjectViewState
class SkillsEditPresenter(
    private val router: AppRouter,
    private val interactor: ProfileService,
    private val errorHandler: ErrorMessageHandler,
) : RxPresenter<ISkillsEditView>() {

    private var foundSkills: List<SkillModel> = emptyList()

    private val userSkills: List<SkillModel>
        get() = interactor.getProfile().skills.filterIsInstance<SkillModel>()

    private val showToastCallback: (String) -> Unit = { message -> viewState.showToast(message) }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setUserSkills(userSkills)
    }

    fun observeSearchQuery(queries: Observable<CharSequence>) {
        addDisposable(
            queries
                .map { it.toString().trim() }
                .debounce(300, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .switchMapSingle { query -> searchSkills(query) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ skills ->
                    foundSkills = skills
                    showFoundSkills()
                }, Timber::e)
        )
    }

    /**
     * An empty query lists nothing; the server's own search does the matching. The progress shows and hides on the
     * main thread (the queries come to it there, the answer is brought back to it).
     */
    @Suppress("UNCHECKED_CAST")
    private fun searchSkills(query: String): Single<List<SkillModel>> =
        if (query.isEmpty()) {
            Single.just(emptyList())
        } else {
            (interactor.getJobByName(query) as Single<List<SkillModel>>)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn { error ->
                    errorHandler.handleError(error, WeakReference(showToastCallback))
                    emptyList()
                }
                .doOnSubscribe { viewState.showProgressBar() }
                .doFinally { viewState.hideProgressBar() }
        }

    /** Skills the user already has are not offered again. */
    private fun showFoundSkills() {
        val ownIds = userSkills.map { it.id }.toSet()
        viewState.setFoundSkills(
            foundSkills.filter { it.id !in ownIds }.map { FoundSkillItem(it.id, it.title) }
        )
    }

    fun onSkillSelected(skill: SkillModel) {
        if (userSkills.none { it.id == skill.id }) {
            setSkills(userSkills + skill)
        }
    }

    fun onUserSkillClicked(skill: SkillModel) {
        setSkills(userSkills.filter { it.id != skill.id })
    }

    /** The "new skill" row: creates a skill with the typed title and adds it. */
    fun onSearchQueryChanged(query: String) {
        val title = query.trim()
        if (title.isEmpty()) return
        addDisposable(
            interactor.getUserByEmail(title)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { viewState.showProgressDialog(PROGRESS_TAG, R.string.profile_edit_progress) }
                .doFinally { viewState.hideProgressDialog(PROGRESS_TAG) }
                .subscribe({ onSkillSelected(it as SkillModel) }, { error ->
                    errorHandler.handleError(error, WeakReference(showToastCallback))
                })
        )
    }

    fun onOkClicked() {
        router.goBack()
    }

    private fun setSkills(skills: List<SkillModel>) {
        interactor.saveProfile(interactor.getProfile().copy(skills = skills))
        viewState.setUserSkills(skills)
        showFoundSkills()
    }

    private companion object {
        const val PROGRESS_TAG = "TAG_SKILLS_EDIT"
    }
}
