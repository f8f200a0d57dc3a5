/*
 * Wraps the Beagle debug menu for the app. setup initializes the menu with a theme looked up by
 * name and installs a fixed header, app info and device info modules. The other public calls add
 * or remove modules on top of those: a user/org id text line and a test account list. Tapping a
 * test account pushes a Login action into a relay, and callers read that relay through getActions.
 */
package app.beagle

import android.app.Application
import com.pandulapeter.beagle.Beagle
import com.pandulapeter.beagle.common.configuration.Appearance
import com.pandulapeter.beagle.common.configuration.Placement
import com.pandulapeter.beagle.common.contracts.module.Module
import com.pandulapeter.beagle.modules.AppInfoButtonModule
import com.pandulapeter.beagle.modules.DeviceInfoModule
import com.pandulapeter.beagle.modules.HeaderModule
import com.pandulapeter.beagle.modules.ItemListModule
import com.pandulapeter.beagle.modules.TextModule
import com.obvolia.android.models.beagle.BeagleAction
import com.obvolia.android.models.beagle.TestAccount
import com.jakewharton.rxrelay2.BehaviorRelay

class BeagleDebugController {

    private val beagle = Beagle

    /**
     * BehaviorRelay replays its latest action to each new subscriber, and, being a relay, it never
     * completes or errors.
     */
    private val actions = BehaviorRelay.create<BeagleAction>()

    private val debugSections: MutableList<Module<*>> = mutableListOf(
        HeaderModule("net.example.android", "release v2.10.2 (7218)"),
        AppInfoButtonModule(),
        DeviceInfoModule()
    )

    /**
     * There is a single list module, and it starts with no accounts; a tapped row emits Login
     * built from that account's country code, phone and SMS code.
     */
    private val testAccountSections: MutableList<ItemListModule<TestAccount>> = mutableListOf(
        ItemListModule("Test accounts", emptyList<TestAccount>(), true) {
            actions.accept(BeagleAction.Login(countryCode = it.countryCode, phone = it.phone, smsCode = it.smsCode))
        }
    )

    private fun logUserAndOrgIds(user: Long, org: Long) {
        // The fixed id "USER_AND_ORG_IDS" is the key that clearUserAndOrgIdsKey removes;
        // Placement.Above("header") positions the line relative to the module with id "header".
        beagle.add(
            *arrayOf<Module<*>>(
                TextModule(
                    text = "userId = $user, orgId = $org",
                    id = "USER_AND_ORG_IDS"
                )
            ),
            placement = Placement.Above("header")
        )
    }

    private fun clearUserAndOrgIdsKey() {
        beagle.remove("USER_AND_ORG_IDS")
    }

    fun showTestAccounts() {
        beagle.add(*testAccountSections.toTypedArray())
    }

    fun logIds(user: Long, org: Long) {
        logUserAndOrgIds(user, org)
    }

    fun getActions() = actions

    fun setup(application: Application) {
        // getIdentifier returns 0 when the app package has no style named BeagleTheme.
        val beagleTheme = application.resources.getIdentifier(
            "BeagleTheme", "style",
            application.packageName
        )

        beagle.initialize(application, Appearance(beagleTheme))
        // The three modules from debugSections form the base menu; test accounts and the id line
        // are added on top of it later.
        beagle.set(*debugSections.toTypedArray())
    }

    fun removeSections() {
        for (section in testAccountSections) {
            // Removes by each section's id; testAccountSections itself is kept, so
            // showTestAccounts can add the same sections again.
            beagle.remove(section.id)
        }
    }

    fun clearIds() {
        clearUserAndOrgIdsKey()
    }
}
