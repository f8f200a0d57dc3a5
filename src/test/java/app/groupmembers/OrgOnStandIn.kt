/*
 * Sets up an organisation at a freshly started StandInServer with an owner and an approved
 * colleague, plus a per-person app stack for the group and profile screens. Property initialisers
 * run top to bottom: the server starts, the owner signs in and creates the organisation, and the
 * colleague signs in and fills in a profile. The init block then has the colleague apply and the
 * owner approve. Each Device wires its own preferences, in-memory database, Retrofit and
 * repositories, and blocks in its init until organisations, the current user, the organisation's
 * users and its groups have synced. close shuts every device's database and then the server.
 */
package app.groupmembers

import analytics.events.*
import android.content.Context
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
import app.group.GroupMemberRepository
import app.group2.GroupCreateViewModel
import app.injection4.GroupMapper
import app.injection4.MessageMapper
import app.injection4.ProfileOverridesMapper
import app.injection4.ServerChatMapper
import app.injection4.UserMapper
import app.invite.InviteManager
import app.links.Grouper
import app.messaging2.GroupAttachmentSender
import app.model.member.MemberType
import app.navigation2.AppRouter
import app.organization3.OrganizationInteractor
import app.organization5.OrganizationRepositoryImpl
import app.profile.ProfileInteractorImpl
import app.resources.ResourceManagerImpl
import app.serialization.appGson
import app.settings.AppPreferences
import app.sync2.MessageSyncerImpl
import app.usecase.GroupRepositoryImpl
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.server.TokenModel
import group.repository.GroupDbStore
import messagesync.CacheMessageSync
import messagesync.DatabaseMessageSync
import net.obvolia.standin.StandInServer
import network.ErrorMappingCallAdapterFactory
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import testing.StandInSession.send
import testing.StandInSession.signIn
import retrofit2.converter.gson.GsonConverterFactory
import java.io.Closeable
import java.lang.reflect.Proxy

/**
 * An organisation at the server stand-in with its owner and a colleague, and each person's app as
 * the graph joins it for the group and profile screens: the Retrofit APIs, repositories, database
 * and preferences, signed in with the organisation selected and its users synced.
 */
class OrgOnStandIn : Closeable {
    /**
     * Started before the other properties, whose initialisers already sign in and send requests.
     */
    val server = StandInServer.start().also { it.useFromThisJvm() }
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * A single error handler shared by every device and screen.
     */
    val errors = ErrorMessageHandler(ResourceManagerImpl(RuntimeEnvironment.getApplication()))

    val noAnalytics = object : AnalyticsVisitor {
        override fun visitEvent(event: AnalyticsEvent2) {}
        override fun visitButtonClick(event: ButtonClickEvent) {}
        override fun visitScreenView(event: ProfileEvent) {}
        override fun visitPurchase(event: OnboardingEvent) {}
        override fun visitError(event: AnalyticsEvent) {}
        override fun visitLogin(event: LoginEvent) {}
        override fun visitSignup(event: AnalyticsEvent3) {}
    }

    /**
     * Kept whole so a Device can store it as a TokenModel.
     */
    val ownerToken = signIn(server, "+15550100500")
    val owner: String = ownerToken["access_token"].asString
    /**
     * Needs the owner's token from the line above, so the declaration order matters.
     */
    val orgId = send(owner, "organization.create", "title" to "Acme").asJsonObject["id"].asLong
    val colleagueToken = signIn(server, "+15550100501")
    val colleague: String = colleagueToken["access_token"].asString
    /**
     * The colleague's user id, returned by fill_profile.
     */
    val colleagueId = send(colleague, "auth.fill_profile", "first_name" to "Grace", "last_name" to "Hopper", "lang" to "en")
        .asJsonObject["id"].asLong

    /**
     * Runs after orgId and colleagueId are set. After the application and its approval (val true),
     * the colleague is one of the organisation's users.
     */
    init {
        send(colleague, "organization.apply", "org_id" to orgId, "job_title" to "Engineer", "department_title" to "R&D")
        send(owner, "organization.moderate", "org_id" to orgId, "user_id" to colleagueId, "val" to true)
    }

    /** A group made by the owner at the stand-in, with these members besides the owner; its id. */
    fun group(title: String, tag: String = "team", vararg members: Long): Long =
        send(owner, "group.create", "org_id" to orgId, "privacy_policy" to "legacy", "type" to "team", "tag" to tag,
            "title" to title, "user_ids" to members.joinToString(","))
            .asJsonObject["group"].asJsonObject["id"].asLong

    /** The group's members at the stand-in: user id to role and status. */
    fun members(groupId: Long): Map<Long, Pair<String, String>> {
        // Reads a single page of at most 100 members, starting at offset 0.
        val members = send(owner, "group.members", "group_id" to groupId, "limit" to 100, "offset" to 0) as JsonArray
        // Maps user_id to the pair of role and status.
        return members.associate { it.asJsonObject.let { m -> m["user_id"].asLong to (m["role"].asString to m["status"].asString) } }
    }

    /**
     * Every Device adds itself here in its init, so close can close each database.
     */
    private val devices = mutableListOf<Device>()

    /**
     * A proxy that answers null to every call; public so that tests can also fill unused
     * dependencies.
     */
    inline fun <reified T> nothing(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /** One person's app. */
    inner class Device(name: String, token: JsonObject) {
        /**
         * The preferences file is named after the device, so the owner and the colleague each keep
         * their own token, while two devices with the same name share one file. The token and
         * organisation id are set before any request goes through AuthInterceptor.
         */
        val prefs = AppPreferences(context.getSharedPreferences(name, Context.MODE_PRIVATE), appGson()).apply {
            setToken(appGson().fromJson(token, TokenModel::class.java))
            setOrgId(this@OrgOnStandIn.orgId)
        }
        /**
         * Each device has its own in-memory database, which close shuts.
         */
        val db: TgzDatabase = Room.inMemoryDatabaseBuilder(context, TgzDatabase::class.java).allowMainThreadQueries().build()
        val retrofit: Retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(appGson()))
            .addCallAdapterFactory(ErrorMappingCallAdapterFactory())
            .baseUrl("https://app.workspace.example/api/")
            .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(prefs)).build())
            .build()
        val bus = PublishEventBus()
        /**
         * One ChatApi instance serves both the user repository and the group list repository.
         */
        private val chatApi = retrofit.create(ChatApi::class.java)
        val chats = ChatRepository(
            db, bus, ServerChatMapper(),
            MessageSyncerImpl(DatabaseMessageSync(db), MessageMapper(), nothing<MetaInfoRepository>(), Grouper { emptyMap() })
        )
        val users = UserRepository(
            db, prefs, CacheMessageSync(db), chats, retrofit.create(UserApi::class.java), chatApi,
            object : AnalyticStore { override fun logLogin(user: UserModel) {}; override fun clear() {} },
            UserMapper(), ProfileOverridesMapper(), prefs, context
        )
        internal val organizations = OrganizationRepositoryImpl(db, retrofit.create(OrganizationApi::class.java), bus)
        val groupApi: GroupApi = retrofit.create(GroupApi::class.java)
        private val groupStore = GroupDbStore(db, GroupMapper(db), bus)
        /**
         * The group repository that the picker, the member screens and the interactors read from.
         */
        val groups = app.group5.GroupRepositoryImpl(groupApi, db, prefs, chats, groupStore, bus)
        /**
         * The creating repository, reached through GroupAttachmentSender and the edit repository.
         */
        private val creator = app.group3.GroupRepositoryImpl(groupApi, groupStore, chats)
        /**
         * Receives the same bus twice.
         */
        val groupList = app.group6.GroupRepositoryImpl(groupApi, chatApi, db, groupStore, chats, prefs, bus, bus)
        val picker = InviteManager(users, groups, prefs)
        /**
         * Given the device's users, groups and group list; its last three dependencies answer
         * null.
         */
        val organization = OrganizationInteractor(prefs, organizations, users, groups, groupList, nothing(), nothing(), nothing())
        /**
         * Combines the reading and creating repositories for the edit screen; attachment calls
         * answer null.
         */
        val groupEdit = GroupRepositoryImpl(groups, creator, nothing<AttachmentApi>(), GroupMapper(db))
        /** The screens' ProfileInteractor (chat.ChatRepository) over this person's user repository. */
        val person = chat.ChatRepository(users, prefs)
        val profile = ProfileInteractorImpl(nothing<AttachmentApi>(), users, organizations, prefs)

        /**
         * Placed after every property, so all of them are set when it runs. Each sync blocks until
         * it is done, so a screen opened on the device finds the organisation's users and groups
         * already in its database.
         */
        init {
            devices += this
            organizations.loadOrganizations().blockingSubscribe()
            users.fetchCurrentUser().blockingGet()
            users.syncUsers(orgId).blockingAwait()
            groupList.syncGroups(orgId).blockingAwait()
        }

        /**
         * Builds a new create view model on each call, over this device's picker and repositories.
         */
        fun createViewModel() = GroupCreateViewModel(
            organization, picker, GroupAttachmentSender(nothing<AttachmentApi>(), creator), bus, noAnalytics, errors, AppRouter()
        )

        /**
         * Builds the members presenter and loads the requested tab at once.
         */
        fun membersScreen(groupId: Long, tab: MemberType) = GroupMembersPresenter(
            groupId, AppRouter(), GroupMemberRepository(groups, users, nothing(), organizations, prefs, prefs), person, errors
        ).also { it.load(tab) }
    }

    /**
     * Closes the devices' databases before stopping the server.
     */
    override fun close() {
        devices.forEach { it.db.close() }
        server.close()
    }
}
