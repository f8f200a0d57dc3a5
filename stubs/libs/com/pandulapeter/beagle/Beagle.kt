// Stand-in for Beagle's ui-drawer module (not served here): the Beagle object that the app's debug
// menu controller talks to. It delegates to the served internal-core's BeagleImplementation with the
// default UI manager, so modules are set, added and removed for real; no drawer is drawn.
package com.pandulapeter.beagle

import com.pandulapeter.beagle.common.contracts.BeagleContract
import com.pandulapeter.beagle.core.BeagleImplementation
import com.pandulapeter.beagle.core.manager.UiManagerContract

object Beagle : BeagleContract by BeagleImplementation(object : UiManagerContract {})
