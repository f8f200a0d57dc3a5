package app.remoteconfig

/**
 * Fetches the remote config and applies its values to the app's settings.
 */
interface ConfigInteractor {
    fun fetchConfig()
}
