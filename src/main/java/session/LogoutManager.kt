package session

import androidx.core.app.NotificationManagerCompat
import app.analytics.AnalyticStore
import app.bus.ScreenController
import app.events2.ConnectionCommand
import background.ServiceProvider
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.OrganizationStatus

/**
 * Manages user logout and/or clearing local user data from device
 */
class LogoutManager(
    private val currentUserStore: app.settings.UserSettingsStore,
    private val companyStore: app.settings.ProfileStore,
    private val authStore: app.settings.AuthStore,
    private val serviceProvider: ServiceProvider,
    private val webSocketBus: ScreenController,
    private val notificationManagerCompat: NotificationManagerCompat,
    private val db: TgzDatabase,
    private val analyticsStore: AnalyticStore,
    private val syncStore: app.settings.SequenceStore,
    private val organizationStore: app.settings.OrganizationStore,
) : CleanRepository {
    /**
     * Full logout also blanks the company display name, which clearLocalData on its own leaves in
     * place.
     */
    override fun logout() {
        // Clean ui client company name on logout
        companyStore.setDisplayName("")
        // The same cleanup as clearLocalData, so both paths reset the same stores and connections.
        clearLocalData()
    }

    override fun clearLocalData(){
        // Clean sequence on logout
        syncStore.setSequence(0)
        analyticsStore.clear()
        // Services are stopped, notifications removed and the websocket told to disconnect before
        // the session, user, organization and database state below are cleared.
        serviceProvider.stop()
        // Remove all notifications
        notificationManagerCompat.cancelAll()
        // Disconnect websocket
        webSocketBus.bind(ConnectionCommand.DISCONNECT)

        authStore.clearSession()
        // Clear current user data
        currentUserStore.clearUserData()

        // Clear the user settings stored on device.
        currentUserStore.setSettings(null)

        // Clear organization data
        organizationStore.setOrgId(1)
        organizationStore.setStatus(OrganizationStatus.NONE)

        // Clear the local database
        db.clearAllTables()
    }
}
