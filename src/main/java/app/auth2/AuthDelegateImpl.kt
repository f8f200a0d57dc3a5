package app.auth2

import android.content.Context
import app.extensions.showToastRes
import app.navigation2.AppRouter
import cw.b_2
import fw.a_2
import net.obvolia.android.R
import session.CleanRepository

class AuthDelegateImpl(
    private val router: AppRouter,
    private val clearRepository: CleanRepository,
    private val context: Context,
) : AuthDelegate {

    override fun loadTypeFailure(): b_2 {
        // Clearing runs when this method is called, outside the block passed to b_2.u.
        clearRepository.clear()

        return b_2.u {
            showToastRes(context, R.string.error_auth_failed)

            router.openLogin()
        }
            .G(a_2.a())
    }

    /**
     * No clearing here, unlike loadTypeFailure; the user is sent to the main screen.
     */
    override fun evictAccount(): b_2 =
        b_2.u {
            showToastRes(context, R.string.evict_from_organization_message)

            router.openMain()
        }
            .G(a_2.a())

}
