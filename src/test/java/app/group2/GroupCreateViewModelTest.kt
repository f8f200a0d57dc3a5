package app.group2

import analytics.events.*
import testing.StandInSession
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.room.Room
import app.analytics.AnalyticStore
import app.api.ChatApi
import app.api.GroupApi
import app.api.OrganizationApi
import app.api.UserApi
import app.attachments.AttachmentApi
import app.auth2.AuthInterceptor
import app.bus.PublishEventBus
import app.chat.sync.ChatRepository
import app.data.UserRepository
import app.di.providers.MetaInfoRepository
import app.emoji.model.ErrorMessageHandler
import app.injection4.GroupMapper
import app.injection4.MessageMapper
import app.injection4.ProfileOverridesMapper
import app.injection4.ServerChatMapper
import app.injection4.UserMapper
import app.invite.GroupInviteInteractor
import app.invite.InviteManager
import app.links.Grouper
import app.messaging2.GroupAttachmentSender
import app.navigation2.AppRouter
import app.organization3.OrganizationInteractor
import app.organization5.OrganizationRepositoryImpl
import app.resources.ResourceManagerImpl
import app.serialization.appGson
import app.settings.AppPreferences
import app.sync2.MessageSyncerImpl
import com.google.gson.JsonObject
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.GroupMember
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.server.TokenModel
import group.repository.GroupDbStore
import messagesync.CacheMessageSync
import messagesync.DatabaseMessageSync
import net.obvolia.standin.StandInServer
import network.ErrorMappingCallAdapterFactory
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Proxy

/**
 * A group created with a chosen colleague on the group create screen: the colleague picked from the
 * organisation's users as the select-user screen lists them, then the form submitted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupCreateViewModelTest {

    private val server = StandInServer.start().also { it.useFromThisJvm() }
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets Room run queries both from the test thread and from tasks run on
     * the main looper.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, TgzDatabase::class.java).allowMainThreadQueries().build()

    /**
     * A proxy that answers null to every call, for dependencies the create flow is given but does
     * not need here.
     */
    private inline fun <reified T> nothing(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Every visit method ignores its event, so no analytics are sent.
     */
    private val noAnalytics = object : AnalyticsVisitor {
        override fun visitEvent(event: AnalyticsEvent2) {}
        override fun visitButtonClick(event: ButtonClickEvent) {}
        override fun visitScreenView(event: ProfileEvent) {}
        override fun visitPurchase(event: OnboardingEvent) {}
        override fun visitError(event: AnalyticsEvent) {}
        override fun visitLogin(event: LoginEvent) {}
        override fun visitSignup(event: AnalyticsEvent3) {}
    }

    /** A POST straight to the stand-in, for what the test sets up outside the app. */
    private fun call(token: String?, method: String, vararg params: Pair<String, Any>): JsonObject = StandInSession.call(token, method, *params)

    /**
     * Returns the whole token JsonObject; the access token is read from it, and the owner's copy
     * is later stored in the preferences.
     */
    private fun signIn(phone: String): JsonObject = StandInSession.signIn(server, phone)

    @After
    fun tearDown() {
        db.close()
        server.close()
    }

    /** Runs the main looper until the condition holds, while the repositories work on their threads. */
    private fun awaitMain(condition: () -> Boolean) {
        // Gives the condition up to 10 000 ms of wall time.
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            // Runs the tasks queued on Robolectric's main looper, where the repositories deliver
            // their results.
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep lets the repositories' background threads make progress between
            // checks.
            Thread.sleep(10)
        }
        // Checks the condition once more, so a timeout fails the test here.
        assertTrue(condition())
    }

    @Test
    fun aGroupIsCreatedWithTheChosenColleagueAsMember() {
        val ownerToken = signIn("+15550100400")
        val owner = ownerToken["access_token"].asString
        // The organisation id is used for the preferences, the user sync and the group listing.
        val orgId = call(owner, "organization.create", "title" to "Acme")["id"].asLong
        val colleague = signIn("+15550100401")["access_token"].asString
        // fill_profile returns the colleague's user id, which later identifies the candidate and
        // the member.
        val colleagueId = call(colleague, "auth.fill_profile", "first_name" to "Grace", "last_name" to "Hopper", "lang" to "en")["id"].asLong
        call(colleague, "organization.apply", "org_id" to orgId, "job_title" to "Engineer", "department_title" to "R&D")
        // Approving the application (val true) makes the colleague one of the organisation's
        // users, so the picker can offer them.
        call(owner, "organization.moderate", "org_id" to orgId, "user_id" to colleagueId, "val" to true)

        // The owner's app, signed in, with the organisation selected and its users synced.
        val gson = appGson()
        // A preferences file named "owner", parsed with the app's Gson.
        val prefs = AppPreferences(context.getSharedPreferences("owner", Context.MODE_PRIVATE), gson)
        // The stored token is what AuthInterceptor reads for each request.
        prefs.setToken(gson.fromJson(ownerToken, TokenModel::class.java))
        prefs.setOrgId(orgId)
        val retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(ErrorMappingCallAdapterFactory())
            .baseUrl("https://app.workspace.example/api/")
            .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(prefs)).build())
            .build()
        val bus = PublishEventBus()
        // The chat repository's message syncer takes a null-answering MetaInfoRepository and a
        // Grouper that returns an empty map.
        val chats = ChatRepository(
            db, bus, ServerChatMapper(),
            MessageSyncerImpl(DatabaseMessageSync(db), MessageMapper(), nothing<MetaInfoRepository>(), Grouper { emptyMap() })
        )
        val users = UserRepository(
            db, prefs, CacheMessageSync(db), chats,
            retrofit.create(UserApi::class.java), retrofit.create(ChatApi::class.java),
            object : AnalyticStore { override fun logLogin(user: UserModel) {}; override fun clear() {} },
            UserMapper(), ProfileOverridesMapper(), prefs, context
        )
        val organizations = OrganizationRepositoryImpl(db, retrofit.create(OrganizationApi::class.java), bus)
        // Each sync blocks until it is done, so the database holds organisations, the current user
        // and the organisation's users before the picker reads them.
        organizations.loadOrganizations().blockingSubscribe()
        // The current user's id is the owner, expected below as the group's admin.
        val me = users.fetchCurrentUser().blockingGet().id
        users.syncUsers(orgId).blockingAwait()

        val groupApi = retrofit.create(GroupApi::class.java)
        val groupStore = GroupDbStore(db, GroupMapper(db), bus)
        // Two group repositories from different packages share one API and one GroupDbStore:
        // groups serves the picker and the member queries, creator sits behind
        // GroupAttachmentSender for submitting.
        val groups = app.group5.GroupRepositoryImpl(groupApi, db, prefs, chats, groupStore, bus)
        val creator = app.group3.GroupRepositoryImpl(groupApi, groupStore, chats)
        // The picker is shared by the test and the view model, so toggleUser below changes the
        // view model's form.
        val picker = InviteManager(users, groups, prefs)
        val viewModel = GroupCreateViewModel(
            OrganizationInteractor(prefs, organizations, nothing(), nothing(), nothing(), nothing(), nothing(), nothing()),
            picker, GroupAttachmentSender(nothing<AttachmentApi>(), creator), bus, noAnalytics,
            ErrorMessageHandler(ResourceManagerImpl(context)), AppRouter()
        )
        viewModel.setGroupMode(true)

        // The select-user screen lists the colleague, not the owner; picking them adds them to the form.
        val candidate = picker.observeCandidates(GroupInviteInteractor.Mode.GROUP_CREATE, null).blockingFirst().single()
        assertEquals(colleagueId, candidate.id)
        picker.toggleUser(candidate)
        // Two members means the owner plus the picked colleague.
        awaitMain { viewModel.state.value.membersCount == 2 }
        viewModel.sendEvent(GroupEvent2.TitleText("Design"))
        viewModel.sendEvent(GroupEvent2.SubmitClicked)

        awaitMain { groupApi.listGroups(orgId).blockingGet().any { it.title == "Design" } }
        val groupId = groupApi.listGroups(orgId).blockingGet().single { it.title == "Design" }.id
        // The group's members reach the local store after the group itself, so the test waits for
        // both.
        awaitMain { groups.observeNonGuestMembers(groupId).blockingFirst().size == 2 }
        val members = groups.observeNonGuestMembers(groupId).blockingFirst().associate { it.userId to it.role }
        // The creator comes out as admin and the picked colleague as a plain member.
        assertEquals(mapOf(me to GroupMember.Role.ADMIN, colleagueId to GroupMember.Role.MEMBER), members)
    }
}
