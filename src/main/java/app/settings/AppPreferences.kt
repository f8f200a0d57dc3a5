/*
 * Persists app and session state in SharedPreferences behind eight interfaces. Objects such as the
 * token, user and settings are saved as Gson JSON strings, enums as their ordinals, and everything
 * else as primitive values under the companion's keys, with a fixed default when a key is absent.
 * Some setters save first and then push the new value into an RxRelay so observers see the change.
 * The BehaviorRelays are seeded from storage when the instance is built, so later subscribers get
 * the current value first.
 */
package app.settings

import android.content.SharedPreferences
import app.extensions.emptyToNull
import app.extensions.get30DaysAgoEpoch
import app.extensions.getString
import app.extensions.putBoolean as putBoolean2
import app.extensions.putInt as putInt2
import app.extensions.putLong as putLong2
import app.extensions.putString as putString2
import app.presenter.TooltipType
import com.google.gson.Gson
import com.obvolia.android.models.db.OrganizationStatus
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.server.ActiveSubscription
import com.obvolia.android.models.server.SettingsModel
import com.obvolia.android.models.server.TokenModel
import java.util.Calendar

class AppPreferences(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson
) : AuthStore,
    UserSettingsStore,
    ProfileStore,
    SequenceStore,
    AppSettings,
    OrganizationStore,
    CounterStore,
    TimestampStore {

    /**
     * Gson returns null for a null or empty string, so once clearSession has stored "" this yields
     * no token.
     */
    override fun getToken(): TokenModel? = gson.fromJson(sharedPreferences.getString(TOKEN_PREFS), TokenModel::class.java)
    override fun setToken(model: TokenModel?) = sharedPreferences.putString2(TOKEN_PREFS, gson.toJson(model, TokenModel::class.java))

    override fun getDeviceId(): String? = sharedPreferences.getString(FIREBASE_TOKEN_KEY)?.emptyToNull()

    override fun getAuthToken(): String = sharedPreferences.getString(KEY_TIME_ZONE).orEmpty()
    override fun setAuthToken(token: String) = sharedPreferences.putString2(KEY_TIME_ZONE, token)

    override fun getRetryCount(): Int = sharedPreferences.getInt(KEY_LAUNCH_COUNT, 0)
    override fun setRetryCount(count: Int) = sharedPreferences.putInt2(KEY_LAUNCH_COUNT, count)

    override fun isNotificationsEnabled(): Boolean = sharedPreferences.getBoolean(KEY_ENABLE_PUSH, true)

    override fun getSequence(): Long = sharedPreferences.getLong(KEY_LAST_SYNC_DATE, 0L)

    /**
     * Falls back to a blank UserModel when nothing parseable is stored, for example after
     * clearUserData writes "".
     */
    override fun getUser(): UserModel = gson.fromJson(sharedPreferences.getString(PREFS_USER, null), UserModel::class.java) ?: UserModel()
    override fun setUser(user: UserModel) = sharedPreferences.putString2(PREFS_USER, gson.toJson(user, UserModel::class.java))

    override fun setSequence(time: Long) {
        sharedPreferences.putLong2(KEY_LAST_SYNC_DATE, time)
    }

    override fun setLastSyncTime(id: Long) {
        sharedPreferences.putLong2(KEY_LAST_SELECTED_BOARD_ID, id)
    }

    override fun clearUserData() {
        sharedPreferences.putString2(PREFS_USER, "")
    }

    /**
     * Enums are stored by ordinal, so reordering the OrganizationStatus constants changes what
     * saved values mean, and a stored index past the last constant throws
     * ArrayIndexOutOfBoundsException. With nothing stored, NONE is returned.
     */
    override fun getStatus(): OrganizationStatus = OrganizationStatus.values()[sharedPreferences.getInt(KEY_ORGANIZATION_STATUS, OrganizationStatus.NONE.ordinal)]
    override fun setStatus(status: OrganizationStatus) = sharedPreferences.putInt2(KEY_ORGANIZATION_STATUS, status.ordinal)

    override fun getDisplayName(): String = "app"
    override fun setDisplayName(name: String) {
            timber.log.Timber.d("set domain to $name")
            sharedPreferences.putString2(KEY_DOMAIN, name)
        }

    /**
     * Defaults to 1 when no organization id has been saved.
     */
    override fun getOrgId(): Long = sharedPreferences.getLong(KEY_ORGANIZATION, 1L)
    override fun setOrgId(orgId: Long) = sharedPreferences.putLong2(KEY_ORGANIZATION, orgId)

    /**
     * Gson is called only when the key yields a non-null string; otherwise the result is null.
     */
    override fun getSettings(): SettingsModel? = sharedPreferences.getString(PREFS_SETTINGS)?.let { gson.fromJson(it, SettingsModel::class.java) }
    override fun setSettings(model: SettingsModel?) = sharedPreferences.putString2(PREFS_SETTINGS, model?.let { gson.toJson(it, SettingsModel::class.java) })

    override fun setNotificationsEnabled(accept: Boolean) {
        sharedPreferences.putBoolean2(KEY_CONTACTS_DENIED, accept)
    }

    override fun clearSession() {
        sharedPreferences.putString2(TOKEN_PREFS, "")
    }

    override fun getUpdateWarning(): Pair<Long, Long> {
            val recommended = sharedPreferences.getLong(
                KEY_RECOMMENDED_VERSION,
                0
            )
            val required = sharedPreferences.getLong(
                KEY_REQUIRED_VERSION,
                0
            )
            return recommended to required
        }
    /**
     * Stores recommended, then required, then emits the pair to versionsSubject. Each element is
     * cast to Long, so a pair holding other types throws ClassCastException; if only the second
     * element fails, the first is already saved and nothing is emitted.
     */
    override fun setUpdateWarning(value: Pair<*, *>) {
            sharedPreferences.putLong2(
                KEY_RECOMMENDED_VERSION,
                value.first as Long
            )
            sharedPreferences.putLong2(
                KEY_REQUIRED_VERSION,
                value.second as Long
            )
            versionsSubject.accept(value as Pair<Long, Long>)
        }

    /**
     * Nothing is written until the Completable is subscribed. It then sets this tooltip's per-user
     * flag to false, which makes isMember return false. For a tooltip whose class is named Intro
     * and a user with id 7, the key is "Intro7".
     */
    override fun getMemberState(tooltip: TooltipType): io.reactivex.Completable = io.reactivex.Completable.fromCallable {
        sharedPreferences.putBoolean2("${tooltip::class.simpleName}${user.id}", false)
    }

    /**
     * True only while the flag for this tooltip and user is unset or true, and the user's
     * registrationDate is later than get30DaysAgoEpoch().
     */
    override fun isMember(state: TooltipType) =
        sharedPreferences.getBoolean("${state::class.simpleName}${user.id}", true) &&
                get30DaysAgoEpoch() < user.registrationDate

    val isAdmin: Boolean
        get() = sharedPreferences.getBoolean(KEY_ORGANIZATION_BILLING_ISSUE, false)

    val autoAcceptDecline: Boolean
        get() = sharedPreferences.getBoolean(KEY_ORG_AUTO_ACCEPT, true)

    /**
     * The value is saved before it is emitted, so a subscriber that reads autoAcceptDecline sees
     * the new value.
     */
    override fun setDebugMode(autoAccept: Boolean) {
        sharedPreferences.putBoolean2(KEY_ORG_AUTO_ACCEPT, autoAccept)
        autoAcceptListener.accept(autoAccept)
    }

    val activeGroupId: Long
        get() = sharedPreferences.getLong(KEY_LAST_SELECTED_BOARD_GROUP_ID, 0L)

    /**
     * Stores the value under the key that activeGroupId reads, then emits it on activeGroup.
     */
    override fun setLastFetchTime(time: Long) {
        sharedPreferences.putLong2(KEY_LAST_SELECTED_BOARD_GROUP_ID, time)
        activeGroupSubject.accept(time)
    }

    /**
     * Writes the flag that isNotificationsEnabled reads, where true is the default.
     */
    override fun setSoundEnabled(enable: Boolean) {
        sharedPreferences.putBoolean2(KEY_ENABLE_PUSH, enable)
    }

    /**
     * Increments the stored counter and returns the new value: a stored 2 becomes 3, and with
     * nothing stored the first call returns 1.
     */
    override fun getBadgeCountForPush(): Int {
            val badgeCount = sharedPreferences.getInt(KEY_NOTIFICATION_COUNT, 0) + 1
            sharedPreferences.putInt2(KEY_NOTIFICATION_COUNT, badgeCount)
            return badgeCount
        }

    // Resets the notification counter and returns its new value.
    override fun getUnreadCount(): Int {
        sharedPreferences.putInt2(KEY_NOTIFICATION_COUNT, 0)
        return 0
    }

    /**
     * True once at least a day has passed since the stored time. With 0 stored, as after
     * saveLastUpdateWarnTime(true), it is true at once. Example: a stored 1,000,000 gives true
     * from 87,400,000 ms onward.
     */
    override fun isFirstLaunch(): Boolean {
            val lastShown = sharedPreferences.getLong(KEY_LAST_UPDATE_WARN_SHOWN, 0)
            return Calendar.getInstance().timeInMillis >= lastShown + DAY_IN_MS
        }

    override fun saveLastUpdateWarnTime(reset: Boolean) {
        sharedPreferences.putLong2(
            KEY_LAST_UPDATE_WARN_SHOWN,
            if (reset) 0L else Calendar.getInstance().timeInMillis
        )
    }

    override fun setAccountName(or: String?) {
        sharedPreferences.putString2(FIREBASE_TOKEN_KEY, or)
    }

    override fun getUpdateWarnPeriod(): AppSettings.UpdateWarnPeriod = AppSettings.UpdateWarnPeriod.values()[sharedPreferences.getInt(
            KEY_FEED_LENGTH_TYPE,
            AppSettings.UpdateWarnPeriod.ALL_TIME.ordinal
        )]
    /**
     * Saves the ordinal, then emits on the PublishRelay that getCurrentTheme returns. That relay
     * keeps no value, so only subscribers present at the time receive it.
     */
    override fun setUpdateWarnPeriod(period: AppSettings.UpdateWarnPeriod) {
            sharedPreferences.putInt2(KEY_FEED_LENGTH_TYPE, period.ordinal)
            feedLengthSubject.accept(period)
        }

    /**
     * Saves the flag that isAdmin reads, then emits it on the relay that getMembers returns.
     */
    override fun setAdmin(organizationModel: Boolean) {
        sharedPreferences.putBoolean2(KEY_ORGANIZATION_BILLING_ISSUE, organizationModel)
        getMembers().accept(organizationModel)
    }

    /**
     * These strings are the SharedPreferences keys of saved data, so renaming one makes values
     * saved earlier unreachable.
     */
    companion object {
        private const val KEY_ORGANIZATION_BILLING_ISSUE = "KEY_ORGANIZATION_BILLING_ISSUE"
        private const val KEY_RECOMMENDED_VERSION = "KEY_RECOMMENDED_VERSION"
        private const val KEY_REQUIRED_VERSION = "KEY_REQUIRED_VERSION"
        private const val FIREBASE_TOKEN_KEY = "FIREBASE_TOKEN_KEY"
        private const val KEY_TIME_ZONE = "KEY_TIME_ZONE"
        private const val KEY_LAST_SELECTED_BOARD_ID = "KEY_LAST_SELECTED_BOARD_ID"
        private const val KEY_LAST_SYNC_DATE = "KEY_LAST_SYNC_DATE"
        private const val PREFS_USER = "PREFS_USER"
        private const val KEY_ENABLE_PUSH = "KEY_ENABLE_PUSH"
        private const val KEY_NOTIFICATION_COUNT = "KEY_NOTIFICATION_COUNT"
        private const val TOKEN_PREFS = "token_prefs"
        private const val KEY_LAST_UPDATE_WARN_SHOWN = "KEY_LAST_UPDATE_WARN_SHOWN"
        private const val KEY_ORGANIZATION_STATUS = "KEY_ORGANIZATION_STATUS"
        private const val KEY_CONTACTS_DENIED = "KEY_CONTACTS_DENIED"
        private const val KEY_LAST_SELECTED_BOARD_GROUP_ID = "KEY_LAST_SELECTED_BOARD_GROUP_ID"
        private const val KEY_ORG_AUTO_ACCEPT = "KEY_ORG_AUTO_ACCEPT"
        private const val PREFS_SETTINGS = "PREFS_SETTINGS"
        private const val KEY_FEED_LENGTH_TYPE = "KEY_FEED_LENGTH_TYPE"
        private const val KEY_LAUNCH_COUNT = "KEY_LAUNCH_COUNT"
        private const val KEY_DOMAIN = "KEY_DOMAIN"
        private const val KEY_ORGANIZATION = "KEY_ORGANIZATION"
        /**
         * 24 × 60 × 60 × 1000 milliseconds, one day.
         */
        private const val DAY_IN_MS = 86400000L
    }

    /**
     * Constructor properties are set before these initializers run, so each BehaviorRelay is
     * seeded with the value stored at construction. A new subscriber receives that value, or any
     * later one, first.
     */
    private val autoAcceptSubject = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(autoAcceptDecline)
    val autoAcceptListener: com.jakewharton.rxrelay2.BehaviorRelay<Boolean>
        get() = autoAcceptSubject
    private val activeGroupSubject = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(activeGroupId)
    val activeGroup: com.jakewharton.rxrelay2.BehaviorRelay<Long>
        get() = activeGroupSubject
    override fun getCurrentTheme(): com.jakewharton.rxrelay2.PublishRelay<AppSettings.UpdateWarnPeriod> = feedLengthSubject

    private val feedLengthSubject = com.jakewharton.rxrelay2.PublishRelay.create<AppSettings.UpdateWarnPeriod>()
    private val billingIssueSubject = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(isAdmin)
    override fun getMembers(): com.jakewharton.rxrelay2.BehaviorRelay<Boolean> = billingIssueSubject
    private val versionsSubject = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(getUpdateWarning())
    override fun getSubscription(): com.jakewharton.rxrelay2.BehaviorRelay<Pair<Long, Long>> = versionsSubject
    /**
     * Starts as ActiveSubscription.EMPTY(); no method here pushes into it, so any later values
     * come only from callers of getTeams.
     */
    private val activeSubscriptionSubject = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(ActiveSubscription.EMPTY())
    override fun getTeams(): com.jakewharton.rxrelay2.BehaviorRelay<ActiveSubscription> = activeSubscriptionSubject
}
