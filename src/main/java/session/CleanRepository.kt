package session

/**
 * Clears the signed-in user's data from the device: [logout] for a full sign-out, [clearLocalData]
 * when the session's local data alone is dropped (a new sign-in, a failed one, a forced sign-out).
 * Implemented by [LogoutManager].
 */
interface CleanRepository {
    fun logout()

    fun clearLocalData()
}
