package app.remoteconfig

/**
 * Fetches the remote configuration and applies its values to the app settings. RemoteConfigSync
 * implements it; RemoteConfigUpdateWorker runs it periodically.
 */
interface ConfigInteractor {

    fun fetchConfig()
}
