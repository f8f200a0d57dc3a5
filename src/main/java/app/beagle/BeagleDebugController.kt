package app.beagle

import android.app.Application
import bg.d_2
import bg.e_2
import com.obvolia.android.models.beagle.BeagleAction
import com.obvolia.android.models.beagle.TestAccount
import mf.b_2

class BeagleDebugController {

    private val beagle = wf.a_2.a

    private val actions = b_2.i1<BeagleAction>()

    private val debugSections: MutableList<zf.a_2> = mutableListOf(
        bg.c_2("net.example.android", "release v2.10.2 (7218)"),
        bg.a_2(),
        bg.b_2()
    )

    private val testAccountSections: MutableList<d_2> = mutableListOf(
        d_2("Test accounts", emptyList<TestAccount>(), true) {
            // Picking an account emits Login on actions, which callers read through getActions().
            actions.accept(BeagleAction.Login(countryCode = it.countryCode, phone = it.phone, code = it.smsCode))
        }
    )

    private fun logUserAndOrgIds(user: Long, org: Long) {
        yf.a_2.a_3.b(
            beagle,
            arrayOf<zf.a_2>(
                e_2(
                    title = "userId = $user, orgId = $org",
                    logKey = "USER_AND_ORG_IDS"
                )
            ),
            xf.c_2.a_2("header")
        )
    }

    private fun clearUserAndOrgIdsKey() {
        // Must match the logKey passed in logUserAndOrgIds.
        beagle.c("USER_AND_ORG_IDS")
    }

    fun showTestAccounts() {
        yf.a_2.a_3.b(beagle, testAccountSections.toTypedArray())
    }

    fun logIds(user: Long, org: Long) {
        logUserAndOrgIds(user, org)
    }

    fun getActions() = actions

    fun setup(application: Application) {
        // Resolved by name at runtime; getIdentifier returns 0 when no BeagleTheme style exists.
        val beagleTheme = application.resources.getIdentifier(
            "BeagleTheme", "style",
            application.packageName
        )

        yf.a_2.a_3.d(beagle, application, xf.a_2(beagleTheme))
        beagle.d(*debugSections.toTypedArray())
    }

    fun removeSections() {
        for (section in testAccountSections) {
            // Removes by each section's a() value; testAccountSections itself is kept, so
            // showTestAccounts can add the same sections again.
            beagle.c(section.a())
        }
    }

    fun clearIds() {
        clearUserAndOrgIdsKey()
    }
}
