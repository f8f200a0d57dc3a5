package com.obvolia.android.ui.editprofile.presenter

import android.app.Application
import android.os.Looper
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.attachment3.AllAttachmentsEffect
import app.attachment3.AttachmentEvent
import app.attachment3.AttachmentViewModel
import com.obvolia.android.models.ui.MediaType
import app.attachments3.AttachmentRepositoryImpl
import app.api.AttachmentApi
import app.auth.AuthService
import app.auth3.LinkSaver
import app.link.LinkMentionService
import app.prefs.PreferenceStorage
import kotlinx.coroutines.launch
import net.obvolia.android.R
import app.chat.viewstate.ChatNavigationData
import app.settings.AppSettings
import app.settings2.SettingsEvent
import app.settings2.SettingsViewModel
import settings.SettingsRepositoryImpl
import settings2.UserSettings
import app.injection.MySpacePresenter
import app.injection.MySpaceTab
import app.navigation2.ModalSheetController
import app.navigation2.ScreenNavigator
import app.organization2.OrganizationMembers
import app.search3.GroupEvent2
import app.search3.UserGroupsViewModel
import app.subscription.AdminRepository
import org.robolectric.Robolectric
import app.contacts.ui.FoundJobItem
import app.groupmembers.OrgOnStandIn
import app.injection4.OrganizationMapper
import app.link.ChatRepository
import app.navigation2.AppRouter
import app.resources.ResourceManagerImpl
import com.google.gson.JsonObject
import com.obvolia.android.models.db.ChatType
import com.obvolia.android.ui.editprofile.view.IJobEditView
import com.obvolia.android.ui.editprofile.view.IOrgProfileEditView
import com.obvolia.android.ui.editprofile.view.IProfileEditView
import com.obvolia.android.ui.editprofile.view.IProfileAdministrateView
import com.obvolia.android.ui.profile.IProfileView
import com.obvolia.android.ui.profile.ProfileFragmentPresenter
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testing.StandInSession
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.commands.Forward
import java.lang.reflect.Proxy

/**
 * The profile jobs on their screens' presenters, over the app's own repositories against the
 * server stand-in: a colleague's profile and its "message" button, one's own work profile with a
 * new job, and the owner administering the colleague's work profile.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileJobsTest {

    private val org = OrgOnStandIn()

    @After
    fun tearDown() = org.close()

    /** A screen's view that keeps each call the presenter makes on it. */
    private class Shown<T>(type: Class<T>) {
        // Holds each recorded call as the method name and its arguments, in call order; last
        // searches from the end, so the most recent call of a name wins.
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        // The cast only holds because the proxy implements exactly the one interface passed as
        // type, so T must be an interface.
        @Suppress("UNCHECKED_CAST")
        val view: T = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            if (method.declaringClass == Any::class.java) return@newProxyInstance method.name.hashCode()
            // A call with no arguments arrives with null args and is stored as an empty list, so
            // last(name) != null still works as a "was called" check for no-argument methods.
            calls += method.name to args.orEmpty().toList()
            // Every recorded method returns null, which suits view methods that return nothing; a
            // primitive return type would fail when the proxy unboxes null.
            null
        } as T
        // Returns the arguments of the latest call named name, or null if the presenter never made
        // that call.
        fun last(name: String): List<Any?>? = calls.lastOrNull { it.first == name }?.second
    }

    /**
     * The condition is handed to StandInSession.waitFor with the limit 10; a false result fails
     * the test at once instead of letting later assertions read stale state.
     */
    private fun awaitMain(condition: () -> Boolean) = assertTrue(StandInSession.waitFor(10, condition))

    /** The colleague's work profile in the organisation, as the stand-in tells it to the owner. */
    private fun workProfile(): Pair<JsonObject, Map<Long, String>> {
        // Read as the owner, so the overrides are the ones the organisation's owner sees for the
        // colleague.
        val profile = StandInSession.send(org.owner, "user.profile", "ids" to org.colleagueId).asJsonObject
        // single throws unless exactly one override block belongs to org.orgId, so a missing or
        // duplicated block fails the caller.
        val overrides = profile["overrides"].asJsonArray.single { it.asJsonObject["org_id"].asLong == org.orgId }
            .asJsonObject["overrides"].asJsonObject
        // Maps job id to title so that the overrides' job_id can be resolved to a title; if ids
        // repeat, associate keeps the last one.
        val jobs = profile["jobs"].asJsonArray.associate { it.asJsonObject["id"].asLong to it.asJsonObject["title"].asString }
        return overrides to jobs
    }

    @Test
    fun messageOnAColleaguesProfileOpensTheirPrivateChat() {
        // The owner's device, whose local database is later checked for the opened chat.
        val owner = org.Device("owner", org.ownerToken)
        val router = AppRouter()
        val opened = mutableListOf<Forward>()
        // Only Forward commands are kept, so opened counts screen openings and ignores any other
        // command the router sends.
        Cicerone.create(router).navigatorHolder.setNavigator { commands -> opened += commands.filterIsInstance<Forward>() }
        val presenter = ProfileFragmentPresenter(
            org.colleagueId, org.orgId, router, owner.person, org.nothing<ChatRepository>(),
            org.errors, org.noAnalytics, ResourceManagerImpl(RuntimeEnvironment.getApplication()), OrganizationMapper()
        )
        val shown = Shown(IProfileView::class.java)
        presenter.attachView(shown.view)
        // showProfileInfoList is the signal that loading finished; setUserModel is read only after
        // it has arrived.
        awaitMain { shown.last("showProfileInfoList") != null }
        assertEquals("Grace", (shown.last("setUserModel")!![0] as com.obvolia.android.models.db.UserModel).firstName)

        // The colleague's id with false is the call that the test's name ties to the "message"
        // button; it must end in a Forward to the chat screen.
        presenter.openProfile(org.colleagueId, false)
        awaitMain { opened.isNotEmpty() }
        val chatId = (opened.single().transitionData as ChatNavigationData).chatId
        assertEquals("CHAT_ACTIVITY", opened.single().screenKey)
        // The chat id from the navigation data must resolve in the owner's local chat table, and
        // the stored chat must be private.
        assertEquals(ChatType.PRIVATE, owner.db.getChatDao().getChatById(chatId).blockingGet().type)

        // A second "message" finds the stored chat: the same one opens.
        presenter.openProfile(org.colleagueId, false)
        // Waiting for a second Forward rather than any change keeps the first command from
        // satisfying the condition.
        awaitMain { opened.size == 2 }
        assertEquals(chatId, (opened.last().transitionData as ChatNavigationData).chatId)
    }

    @Test
    fun aNewJobIsPickedForOnesOwnWorkProfileAndLeavingUnsavedAsksFirst() {
        val colleague = org.Device("colleague", org.colleagueToken)
        val router = AppRouter()
        val edit = OrgProfileEditPresenter(router, colleague.profile, org.errors, OrganizationMapper(), org.noAnalytics)
        // The organisation id is set before attachView so that the load the view triggers reads
        // the right work profile.
        edit.setProfileId(org.orgId)
        val editView = Shown(IOrgProfileEditView::class.java)
        edit.attachView(editView.view)
        // Waits until the editor shows the current job, "Engineer", before picking a new one.
        awaitMain { editView.last("setJob") == listOf("Engineer") }

        val jobs = JobEditPresenter(router, colleague.profile)
        jobs.setOrgId(null)
        val jobsView = Shown(IJobEditView::class.java)
        jobs.attachView(jobsView.view)
        // The query " Eng" has a leading space, yet the search still finds "Engineer" and marks it
        // as the current job.
        jobs.observeQueryChanges(Observable.just<CharSequence>(" Eng"))
        awaitMain { jobsView.last("setFoundJobs") != null }
        @Suppress("UNCHECKED_CAST")
        val found = jobsView.last("setFoundJobs")!![0] as List<FoundJobItem>
        assertEquals(listOf("Engineer" to true), found.map { it.title to it.isCurrent })
        // " Tester " is padded; the wait below expects the title "Tester", so the padding must be
        // trimmed before the job reaches the profile.
        jobs.onAddJobClick(" Tester ")
        awaitMain { colleague.profile.getOrgProfile()?.job?.title == "Tester" }

        // Leaving with the picked job unsaved must ask first; the dialog call is checked right
        // after, without waiting.
        edit.onBackPressed()
        assertTrue(editView.calls.any { it.first == "showConfirmationDialog" })
        edit.save()
        // The server's profile is re-read on every poll until the saved job_id resolves to
        // "Tester" in the jobs map.
        awaitMain { workProfile().let { (overrides, jobs) -> jobs[overrides["job_id"].asLong] == "Tester" } }
    }

    @Test
    fun theOwnerSetsTheColleaguesWorkEmail() {
        val owner = org.Device("owner", org.ownerToken)
        val presenter = ProfileAdministratePresenter(AppRouter(), owner.profile, org.errors, OrganizationMapper())
        // userId is set before attachView so the first load targets the colleague.
        presenter.userId = org.colleagueId
        val shown = Shown(IProfileAdministrateView::class.java)
        presenter.attachView(shown.view)
        awaitMain { shown.last("setJob") == listOf("Engineer") }

        presenter.bindEmail(Observable.just<CharSequence>("grace@acme.example"))
        // With the email changed and unsaved, a close request must show the confirmation dialog.
        presenter.onCloseRequested()
        assertTrue(shown.calls.any { it.first == "showConfirmationDialog" })
        presenter.saveWithDelay()
        // Before the save lands, the email may be absent or JSON null; both are treated as "not
        // yet".
        awaitMain { workProfile().first["email"]?.takeUnless { it.isJsonNull }?.asString == "grace@acme.example" }
        // Only the email was changed, so the job must still resolve to "Engineer".
        assertEquals("Engineer", workProfile().let { (overrides, jobs) -> jobs[overrides["job_id"].asLong] })
    }

    @Test
    fun theColleaguesProfileListsTheGroupsWeShareAndOpensOne() {
        // The colleague is put in Design only, and Ops is made without them, so the shared-groups
        // list must hold exactly one group.
        val design = org.group("Design", "team", org.colleagueId)
        org.group("Ops")
        val owner = org.Device("owner", org.ownerToken)
        val router = AppRouter()
        val opened = mutableListOf<Forward>()
        Cicerone.create(router).navigatorHolder.setNavigator { commands -> opened += commands.filterIsInstance<Forward>() }
        val viewModel = UserGroupsViewModel(org.colleagueId, owner.person, router)
        awaitMain { viewModel.state.value.groups.isNotEmpty() }
        assertEquals(listOf("Design"), viewModel.state.value.groups.map { it.title })

        // Selecting the group must forward to the group space with the group object itself as the
        // transition data.
        viewModel.sendEvent(GroupEvent2.GroupSelection(design))
        awaitMain { opened.isNotEmpty() }
        assertEquals("GROUP_SPACE_ACTIVITY" to design, opened.single().let { it.screenKey to it.transitionData })
    }

    @Test
    fun mySpaceCountsPeopleGroupsAndRequestsAndItsHelpLinksOpenTheirPages() {
        org.group("Design", "team", org.colleagueId)
        // A third person signs in, fills a profile and applies to the organisation, which leaves
        // one pending request for the owner.
        val newcomer = StandInSession.signIn(org.server, "+15550100502")["access_token"].asString
        StandInSession.send(newcomer, "auth.fill_profile", "first_name" to "Alan", "last_name" to "Turing", "lang" to "en")
        StandInSession.send(newcomer, "organization.apply", "org_id" to org.orgId, "job_title" to "Analyst", "department_title" to "R&D")
        val owner = org.Device("owner", org.ownerToken)
        val app = RuntimeEnvironment.getApplication()
        val router = AppRouter()
        // A real activity is built so the ScreenNavigator can start activities whose intents are
        // read back below.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        Cicerone.create(router).navigatorHolder.setNavigator(object : ScreenNavigator(host, 0) {})
        val presenter = MySpacePresenter(
            app, router, ModalSheetController(), owner.person, owner.organization,
            OrganizationMembers(owner.prefs, org.nothing<AdminRepository>(), owner.organizations, owner.users),
            ResourceManagerImpl(app)
        )
        awaitMain { presenter.state.value.pendingCount == 1 }
        with(presenter.state.value) {
            assertTrue(isOwner)
            assertEquals("Acme", mySpaceOrganization.name)
            // Two members are expected; the newcomer's application shows in pendingCount, not
            // here.
            assertEquals(2, usersCount)
            assertEquals(1, groupsCount)
            // A pending request must set the organisation's badge.
            assertTrue(mySpaceOrganization.needBadge)
        }

        // Each tab is handled in turn and the main looper is drained, so that tab's intent has
        // been started before it is read.
        val pages = listOf(MySpaceTab.OpenHelpAndFeedback, MySpaceTab.WriteUs, MySpaceTab.OpenLearning).map { tab ->
            presenter.handleMySpaceEvent(tab)
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity removes the intent it returns, so each tab reads its own; the
            // app's queue is checked when the activity started nothing.
            val started = shadowOf(host).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            started.action to started.dataString
        }
        assertEquals(
            listOf(
                Intent.ACTION_VIEW to "https://app.workspace.example/help/",
                Intent.ACTION_VIEW to "https://en.app.example/support",
                Intent.ACTION_VIEW to "https://en.app.example/learning",
            ),
            pages
        )
    }

    @Test
    fun settingsShowTheAppAndDeviceAndKeepThePhoneAndRefreshChoices() {
        val colleague = org.Device("colleague", org.colleagueToken)
        val app = RuntimeEnvironment.getApplication()
        val viewModel = SettingsViewModel(
            colleague.bus, org.nothing<AuthService>(), SettingsRepositoryImpl(colleague.users, colleague.prefs),
            ResourceManagerImpl(app), org.noAnalytics, org.errors, AppRouter()
        )
        // The version text and the initial settings are read straight from state, without waiting,
        // so they must be set once the view model is built.
        assertEquals("App version: 7218", viewModel.state.value.appVersion)
        assertEquals(UserSettings(false, AppSettings.UpdateWarnPeriod.ALL_TIME), viewModel.state.value.userSettings)

        // Both events change state at once; the assertions below read it right after, without
        // waiting.
        viewModel.dispatchEvent(SettingsEvent.EnableConfidentialControl(true))
        viewModel.dispatchEvent(SettingsEvent.FeedPeriodSelection(AppSettings.UpdateWarnPeriod.THREE_MONTHS))
        assertEquals(UserSettings(true, AppSettings.UpdateWarnPeriod.THREE_MONTHS), viewModel.state.value.userSettings)
        // The chosen period must also be written to the colleague's preferences.
        assertEquals(AppSettings.UpdateWarnPeriod.THREE_MONTHS, colleague.prefs.getUpdateWarnPeriod())
        // Turning on confidential control must reach the server as show_my_phone being true for
        // the colleague, polled as the owner sees it.
        awaitMain { StandInSession.send(org.owner, "user.get", "ids" to org.colleagueId).asJsonArray[0].asJsonObject["show_my_phone"].asBoolean }
    }

    @Test
    fun ownProfileEditsReachTheServerAndLeavingWithUnsavedChangesAsksFirst() {
        val colleague = org.Device("colleague", org.colleagueToken)
        val presenter = ProfileEditPresenter(
            AppRouter(), colleague.profile, org.errors, org.nothing<AuthService>(), OrganizationMapper(), org.noAnalytics
        )
        val shown = Shown(IProfileEditView::class.java)
        presenter.attachView(shown.view)
        // setOrganizations is awaited as the sign that loading finished; the first four arguments
        // of setUpdatedUserInfo then hold the stored first name, last name and two empty fields.
        awaitMain { shown.last("setOrganizations") != null }
        assertEquals(listOf("Grace", "Hopper", "", ""), shown.last("setUpdatedUserInfo")!!.take(4))
        // With nothing changed, going back must not ask.
        presenter.onBackPressed()
        assertFalse(shown.calls.any { it.first == "showConfirmationDialog" })

        // The new first name "Grace " has a trailing space; the stored first_name asserted below
        // is "Grace", so it is trimmed before saving.
        presenter.bindFieldObservables(
            Observable.just<CharSequence>("Grace "), Observable.just<CharSequence>("Murray Hopper"),
            Observable.just<CharSequence>("COBOL"), Observable.just<CharSequence>("grace@acme.example")
        )
        presenter.onBackPressed()
        assertTrue(shown.calls.any { it.first == "showConfirmationDialog" })
        presenter.saveProfile()
        // The bio is polled because it is the field that starts empty, so its arrival shows the
        // save reached the server.
        awaitMain { StandInSession.send(org.owner, "user.get", "ids" to org.colleagueId).asJsonArray[0].asJsonObject["bio"]?.takeUnless { it.isJsonNull }?.asString == "COBOL" }
        val stored = StandInSession.send(org.owner, "user.get", "ids" to org.colleagueId).asJsonArray[0].asJsonObject
        assertEquals(listOf("Grace", "Murray Hopper", "grace@acme.example"), listOf("first_name", "last_name", "email").map { stored[it].asString })
    }

    @Test
    fun anEmailAnotherPersonHasIsShownAsTakenAndNothingIsSaved() {
        StandInSession.send(org.owner, "user.edit", "fields" to "email", "email" to "owner@acme.example")
        val colleague = org.Device("colleague", org.colleagueToken)
        val presenter = ProfileEditPresenter(
            AppRouter(), colleague.profile, org.errors, org.nothing<AuthService>(), OrganizationMapper(), org.noAnalytics
        )
        val shown = Shown(IProfileEditView::class.java)
        presenter.attachView(shown.view)
        awaitMain { shown.last("setOrganizations") != null }
        presenter.bindFieldObservables(
            Observable.just<CharSequence>("Grace"), Observable.just<CharSequence>("Murray Hopper"),
            Observable.just<CharSequence>(""), Observable.just<CharSequence>("Owner@acme.example")
        )
        presenter.saveProfile()
        awaitMain { shown.last("showEmailError") != null }
        // The error is reported as the string resource id, which is the single argument of
        // showEmailError.
        assertEquals(listOf(R.string.profile_edit_email_error), shown.last("showEmailError"))
        val stored = StandInSession.send(org.owner, "user.get", "ids" to org.colleagueId).asJsonArray[0].asJsonObject
        // The last name entered was "Murray Hopper"; finding "Hopper" still stored shows that none
        // of the fields was saved.
        assertEquals("Hopper", stored["last_name"].asString)
    }

    @Test
    fun allFilesShowsTheChosenTypeCopiesALongPressedLinkAndOpensATappedOne() {
        val owner = org.Device("owner", org.ownerToken)
        val app = RuntimeEnvironment.getApplication()
        val router = AppRouter()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        Cicerone.create(router).navigatorHolder.setNavigator(object : ScreenNavigator(host, 0) {})
        // The owner's retrofit instance provides the attachment API that both the repository and
        // the link saver share.
        val attachmentApi = owner.retrofit.create(AttachmentApi::class.java)
        val viewModel = AttachmentViewModel(
            AttachmentRepositoryImpl(org.nothing(), org.nothing(), attachmentApi, owner.prefs),
            LinkMentionService(LinkSaver(PreferenceStorage(app), owner.db.getSettingsDao(), attachmentApi), owner.users),
            router
        )
        val shown = mutableListOf<AllAttachmentsEffect>()
        // Effects are collected into shown for as long as the view model's scope lives.
        viewModel.viewModelScope.launch { viewModel.actionFlow.collect { shown += it } }
        // The type selection updates state at once; it is asserted right after, without waiting.
        viewModel.handleEvent(AttachmentEvent.AttachmentTypeSelection(MediaType.LINK))
        assertEquals(MediaType.LINK, viewModel.state.value.selectedType)

        viewModel.handleEvent(AttachmentEvent.LinkLongClick("https://a.example/1"))
        awaitMain { shown.isNotEmpty() }
        assertEquals(listOf(AllAttachmentsEffect.ShowToast(R.string.link_copied)), shown)
        // The long-pressed link must be written where PreferenceStorage reads it back.
        assertEquals("https://a.example/1", PreferenceStorage(app).read())

        viewModel.handleEvent(AttachmentEvent.LinkClick("a.example/2"))
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "http://a.example/2", started.action to started.dataString)
    }
}
