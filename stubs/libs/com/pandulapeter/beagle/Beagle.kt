// Stand-in for Beagle's ui-drawer module (not served here): the Beagle object that the app's debug
// menu controller talks to. It delegates to the served internal-core's BeagleImplementation with the
// default UI manager, so modules are set, added and removed for real; no drawer is drawn, and no
// overlay is put into the activities' content view, where the app's view bindings expect their own
// layout as the one child.
package com.pandulapeter.beagle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pandulapeter.beagle.common.contracts.BeagleContract
import com.pandulapeter.beagle.core.BeagleImplementation
import com.pandulapeter.beagle.core.manager.UiManagerContract

object Beagle : BeagleContract by BeagleImplementation(object : UiManagerContract {
    override fun addOverlayFragment(currentFragment: Fragment?, activity: FragmentActivity) = Unit
})
