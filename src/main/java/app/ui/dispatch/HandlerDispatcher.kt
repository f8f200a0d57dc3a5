/*
 * Declares a sealed dispatcher base whose immediate property must return the same dispatcher type.
 */
package app.ui.dispatch

import ux.f2_2
import ux.s0_2

sealed class HandlerDispatcher : f2_2(), s0_2 {
    abstract override val immediate: HandlerDispatcher
}
