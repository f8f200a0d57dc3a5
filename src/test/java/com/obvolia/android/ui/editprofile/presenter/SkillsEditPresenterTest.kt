/*
 * A test of SkillsEditPresenter on a real UserRepository and ProfileInteractorImpl, over a
 * StandInBackend closed after the test. Collaborators off the skills path are either no-op objects
 * or unused() proxies that throw on any call, so touching them fails the test. ShownSkills keeps
 * the last skill list the presenter shows and turns any toast into a failure. waitFor drains the
 * main looper so the presenter's main-thread work runs while the test polls.
 */
package com.obvolia.android.ui.editprofile.presenter

import android.app.Application
import android.os.Looper
import app.analytics.AnalyticStore
import app.api.ChatApi
import app.api.UserApi
import app.attachments.AttachmentApi
import app.chat.sync.ChatSource
import app.contacts.ui.FoundSkillItem
import app.data.UserRepository
import app.emoji.model.ErrorMessageHandler
import app.injection4.ProfileOverridesMapper
import app.injection4.UserMapper
import app.navigation2.AppRouter
import app.organization5.OrganizationRepository
import app.profile.ProfileInteractorImpl
import app.profile.ProfileService
import app.resources.ResourceManagerImpl
import app.tasks.StandInBackend
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.db.SkillModel
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.server.ServerChat
import com.obvolia.android.ui.editprofile.view.ISkillsEditView
import io.reactivex.Single
import messagesync.MessageSync
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** The skills of one's own profile: a typed skill is created on the server and joins the draft. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SkillsEditPresenterTest {

    private val backend = StandInBackend()

    /**
     * The handler throws for every method, including those declared on Object, so even an equals
     * or toString call on these stubs fails with the method's name.
     */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        throw AssertionError("not used by the skills editor: ${method.name}")
    } as T

    /**
     * Message sync, chat insertion and analytics do nothing here; insertChats answers with an
     * empty list, so the repository's user and profile calls reach the backend's API and database
     * and nothing else.
     */
    private val users = UserRepository(
        backend.db, backend.prefs,
        object : MessageSync { override fun syncItems(items: List<Any>) {} },
        object : ChatSource {
            override fun insertChats(newChats: List<ServerChat>, useMapper: Boolean): List<ChatModel> = emptyList()
            override fun deleteChats(ids: List<Long>) {}
        },
        backend.api(UserApi::class.java), backend.api(ChatApi::class.java),
        object : AnalyticStore { override fun logLogin(user: UserModel) {}; override fun clear() {} },
        UserMapper(), ProfileOverridesMapper(), backend.prefs, RuntimeEnvironment.getApplication()
    )
    /**
     * The attachment API and the organisation repository are unused() stubs, so the skills flow
     * must never call them.
     */
    private val profile = ProfileInteractorImpl(unused<AttachmentApi>(), users, unused<OrganizationRepository>(), backend.prefs)

    private class ShownSkills : ISkillsEditView {
        var shown: List<SkillModel> = emptyList()
        override fun setUserSkills(skills: List<SkillModel>) { shown = skills }
        override fun setFoundSkills(skills: List<FoundSkillItem>) {}
        override fun showProgressBar() {}
        override fun hideProgressBar() {}
        override fun showProgressDialog(tag: String, message: Int) {}
        override fun hideProgressDialog(tag: String) {}
        // Any toast is treated as a failure, so an error the presenter reports that way surfaces
        // as the message of an AssertionError.
        override fun showToast(message: String) { throw AssertionError(message) }
    }

    @After
    fun close() = backend.close()

    /**
     * Polls for at most 10,000 ms, idling the main looper and sleeping 20 ms between checks; it
     * never fails itself, so on timeout the assertions that follow report the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aNewSkillIsCreatedAndAddedThenRemoved() {
        // Saves a profile named Ada Lovelace with no skills, so the draft starts with an empty
        // skill list.
        profile.saveProfile(ProfileService.EditProfileForm("", null, "Ada", "Lovelace", "", emptyList<SkillModel>()))
        val presenter = SkillsEditPresenter(AppRouter(), profile, ErrorMessageHandler(ResourceManagerImpl(RuntimeEnvironment.getApplication())))
        val view = ShownSkills()
        presenter.attachView(view)

        // The query has leading and trailing spaces; the skill shown below is titled "Analytical
        // engines", so the title is trimmed before the skill is created.
        presenter.onSearchQueryChanged("  Analytical engines ")
        waitFor { view.shown.isNotEmpty() }

        assertEquals(listOf("Analytical engines"), view.shown.map { it.title })
        // The list shown and the draft's skills must be equal, so the presenter shows exactly the
        // draft.
        assertEquals(view.shown, profile.getProfile().skills)
        // The server keeps the skill: the search that the screen runs finds it.
        @Suppress("UNCHECKED_CAST")
        val found = (profile.getJobByName("Analytical") as Single<List<SkillModel>>).blockingGet()
        assertEquals(listOf("Analytical engines"), found.map { it.title })

        // Clicking the skill removes it; the draft and the view are both checked empty right away,
        // without waiting.
        presenter.onUserSkillClicked(view.shown.single())
        assertEquals(emptyList<Any>(), profile.getProfile().skills)
        assertEquals(emptyList<SkillModel>(), view.shown)
    }
}
