package app.auth2

import android.content.Context
import app.extensions.showToastRes
import app.navigation2.AppRouter
import io.reactivex.Completable as b_2
import io.reactivex.android.schedulers.AndroidSchedulers as a_2
import net.obvolia.android.R
import session.CleanRepository

class AuthDelegateImpl(
    private val router: AppRouter,
    private val clearRepository: CleanRepository,
    private val context: Context,
) : AuthDelegate {

    override fun loadTypeFailure(): b_2 {
        // Clearing runs when this method is called, outside the block passed to b_2.u.
        clearRepository.clearLocalData()

        return b_2.fromAction {
            showToastRes(context, R.string.error_auth_failed)

            router.openLogin()
        }
            .subscribeOn(a_2.mainThread())
    }

    /**
     * No clearing here, unlike loadTypeFailure; the user is sent to the main screen.
     */
    override fun evictAccount(): b_2 =
        b_2.fromAction {
            showToastRes(context, R.string.evict_from_organization_message)

            router.openMain()
        }
            .subscribeOn(a_2.mainThread())

}
