/*
 * Reacts to auth failures from the network layer. loadTypeFailure wipes local data, then returns a
 * Completable that shows an error toast and opens login. evictAccount returns one that shows an
 * eviction message and opens the main screen. Both subscribe on the Android main thread because
 * they touch the UI.
 */
package app.auth2

import android.content.Context
import app.extensions.showToastRes
import app.navigation2.AppRouter
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import net.obvolia.android.R
import session.CleanRepository

class AuthDelegateImpl(
    private val router: AppRouter,
    private val clearRepository: CleanRepository,
    private val context: Context,
) : AuthDelegate {

    override fun loadTypeFailure(): Completable {
        // Clearing runs when this method is called, outside the block passed to Completable.fromAction.
        clearRepository.clearLocalData()

        // Nothing in this block runs until the Completable is subscribed.
        return Completable.fromAction {
            showToastRes(context, R.string.error_auth_failed)

            router.openLogin()
        }
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    override fun evictAccount(): Completable =
        Completable.fromAction {
            showToastRes(context, R.string.evict_from_organization_message)

            router.openMain()
        }
            .subscribeOn(AndroidSchedulers.mainThread())

}
