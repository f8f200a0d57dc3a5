/*
 * Drives the settings screen. The init block builds state from stored settings and device info,
 * and dispatchEvent routes each SettingsEvent to a handler. Handlers persist each change through
 * the repository and update state without waiting for the write to finish. Confidential-control
 * changes are also reported to analytics and saved in viewModelScope; failures go to the error
 * handler with a callback that can emit a toast effect. Back navigation is delegated to the
 * router.
 */
package app.settings2

import analytics.events.AnalyticsVisitor
import analytics.events.ProfileEvent
import android.os.Build
import androidx.lifecycle.viewModelScope
import app.auth.AuthService
import app.bus.ScreenController
import kotlinx.coroutines.rx2.await
import app.emoji.model.ErrorMessageHandler
import app.mvi.BaseViewModel
import app.mvi.ViewEvent
import app.navigation2.AppRouter
import app.settings.AppSettings
import kotlinx.coroutines.launch
import net.obvolia.android.R
import app.resources.ResourceManager
import java.lang.ref.WeakReference
import settings.SettingsRepository

class SettingsViewModel(
        private val webSocketBus: ScreenController,
        private val authInteractor: AuthService,
        private val interactor: SettingsRepository,
        private val resourceManager: ResourceManager,
        private val analyticsManager: AnalyticsVisitor,
        private val errorHandler: ErrorMessageHandler,
        private val router: AppRouter,
) : BaseViewModel<SettingsState, ViewEvent, SettingsEffect>()  {

    private var initialized = false

    init {
        // Device fields are formatted through string resources from Build values, the version text
        // is filled from a fixed string, and both button flags start as false.
        reduceState {
            val userProfile = interactor.userSettings
            val manufacturer = resourceManager.getString(R.string.app_info_manufacturer_format, Build.MANUFACTURER)
            val brand = resourceManager.getString(R.string.app_info_brand_format, Build.BRAND)
            val model = resourceManager.getString(R.string.app_info_model_format, Build.MODEL)
            val sdk = resourceManager.getString(R.string.app_info_sdk_format, Build.VERSION.SDK_INT.toString())
            val appVersion = resourceManager.getString(R.string.settings_version, "7218")
            SettingsState(
                userSettings = userProfile,
                manufacturer = manufacturer,
                brand = brand,
                model = model,
                sdk = sdk,
                appVersion = appVersion,
                socketButtonIsVisible = false,
                sessionButtonIsVisible = false,
            )
        }
        initialized = true
    }

    /**
     * The cast throws ClassCastException if a ViewEvent that is not a SettingsEvent arrives.
     */
    override fun handleEvent(event: ViewEvent) = dispatchEvent(event as SettingsEvent)

    override fun createInitialState(): SettingsState = SettingsState.preview()

    fun dispatchEvent(event: SettingsEvent) {
        when(event) {
            is SettingsEvent.EnableConfidentialControl -> setConfidentialControl(event.isEnabled)
            is SettingsEvent.FeedPeriodSelection -> selectFeedPeriod(event.feedPeriod.ordinal)
            is SettingsEvent.NavigateBack -> navigateBack()
        }
    }

    /**
     * The caller passes the enum ordinal and this looks it up again in entries, so selection must
     * lie in 0 until entries.size; for example, ordinal 0 maps back to the first period.
     */
    private fun selectFeedPeriod(selection: Int) {
        val selectedPeriod = AppSettings.UpdateWarnPeriod.entries[selection]
        interactor.setUpdateWarnPeriod(selectedPeriod)
        setState { copy(userSettings = userSettings.copy(feedPeriodType = AppSettings.UpdateWarnPeriod.entries[selection])) }
    }

    private fun navigateBack() = router.navigateBack()

    /**
     * Kept in a field so that the WeakReference handed to the error handler points at an object
     * the view model keeps reachable.
     */
    private val showToastCallback: (String) -> Unit = { msg -> sendAction { SettingsEffect.ShowToastByString(msg) } }

    private fun setConfidentialControl(enabled: Boolean) {
        analyticsManager.visitScreenView(
                if (enabled)
                    ProfileEvent.ProfilePhoneShowEvent()
                else ProfileEvent.ProfilePhoneHideEvent()
        )
        // The write runs asynchronously, and the state update below does not wait for it, so the
        // switch shows the new choice even if the write later fails.
        viewModelScope.launch {
            try {
                interactor.setConfidentialControl(enabled).await()
            } catch (ex: Exception) {
                errorHandler.handleError(
                        throwable = ex,
                        messageListener = WeakReference(showToastCallback)
                )
            }
        }
        setState { copy(
            userSettings = userSettings.copy(showMyPhone = enabled)) }
    }

}
