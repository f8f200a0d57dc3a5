/*
 * Checks the preference store over one Robolectric SharedPreferences file. Values are read back
 * through fresh instances, so only what was written to the file can pass. Each test narrows an
 * instance to the interface a caller holds (CounterStore, OrganizationStore, AppSettings) and
 * checks what that caller sees: session and user data surviving a new instance and then being
 * cleared, a push badge counter restarted by reading the unread count, hint flags kept per user
 * and per type and gated by registration date, and an update warning both stored and emitted.
 */
package app.settings

import android.app.Application
import android.content.Context
import app.presenter.TooltipType
import com.google.gson.Gson
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.server.TokenModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** AppPreferences through the store interfaces its callers hold. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppPreferencesTest {

    /**
     * Every instance made by prefs() writes to this same file, so a second instance sees what the
     * first one stored.
     */
    private val shared = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE)
    /**
     * A new store on each call; reading through a fresh one shows that a value came from the file
     * and not from fields of the writing instance.
     */
    private fun prefs() = AppPreferences(shared, Gson())

    @Test
    fun sessionUserOrganizationAndSequenceAreReadBackByANewInstance() {
        val first = prefs()
        first.setToken(TokenModel("access", "refresh", 3600, "Bearer"))
        first.setRetryCount(2)
        first.setUser(UserModel().apply { id = 42; firstName = "Ann" })
        first.setOrgId(7)
        first.setSequence(1234)

        val second = prefs()
        assertEquals("access", second.getToken()?.accessToken)
        assertEquals(2, second.getRetryCount())
        assertEquals("Ann", second.getUser().firstName)
        // The organisation id is set from the Int 7 and read back as the Long 7L.
        assertEquals(7L, second.getOrgId())
        assertEquals(1234L, second.getSequence())

        // Sign-out: the token reads as null and the user falls back to a blank one.
        second.clearSession()
        // Both clears run before any read, and the reads go through new instances, so the clears
        // must reach the file itself.
        second.clearUserData()
        assertNull(prefs().getToken())
        assertEquals(0L, prefs().getUser().id)
    }

    @Test
    fun badgeCountsPushesUntilTheAppIsOpened() {
        val counter: CounterStore = prefs()
        // Each push raises the count by one, starting from 1; reading the unread count returns 0
        // and restarts the counter, so the next push gives 1 again.
        assertEquals(1, counter.getBadgeCountForPush())
        assertEquals(2, counter.getBadgeCountForPush())
        assertEquals(0, counter.getUnreadCount())
        assertEquals(1, counter.getBadgeCountForPush())
    }

    @Test
    fun aHintIsShownToARecentUserUntilMarkedForThatUser() {
        val store = prefs()
        store.setUser(UserModel().apply { id = 1; registrationDate = System.currentTimeMillis() / 1000 })
        val organization: OrganizationStore = store
        assertTrue(organization.isMember(TooltipType.Card))
        // Subscribing to the member state and letting it complete marks the Card hint for user 1;
        // the TeamTasks check after it shows the flag is kept per hint type.
        organization.getMemberState(TooltipType.Card).test().assertComplete()
        assertFalse(organization.isMember(TooltipType.Card))
        assertTrue(organization.isMember(TooltipType.TeamTasks))

        // Another user has a flag of their own; a user registered long ago is shown none.
        store.setUser(UserModel().apply { id = 2; registrationDate = System.currentTimeMillis() / 1000 })
        assertTrue(organization.isMember(TooltipType.Card))
        // registrationDate is in epoch seconds, like the recent users above; a value of 1 makes
        // this user old, so no hint is shown, even for Card, which this user never marked.
        store.setUser(UserModel().apply { id = 3; registrationDate = 1 })
        assertFalse(organization.isMember(TooltipType.Card))
    }

    @Test
    fun updateWarningIsStoredAndEmittedToSubscribers() {
        val settings: AppSettings = prefs()
        // The observer is subscribed before the write, so it first sees the current value, (0, 0)
        // with nothing stored, and then the new pair.
        val seen = settings.getSubscription().test()
        settings.setUpdateWarning(Pair(7000L, 7100L))
        assertEquals(Pair(7000L, 7100L), prefs().getUpdateWarning())
        seen.assertValues(Pair(0L, 0L), Pair(7000L, 7100L))
    }
}
