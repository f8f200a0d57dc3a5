/*
 * File-picking commands. Each is delivered to the view once, and none is replayed when the view
 * reattaches.
 */
package com.obvolia.android.ui.common

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface ISelectFileView : MvpView {
    fun openFilePicker()

    @Deprecated(message = "use registerResultLauncher")
    fun openPermissionDialog()
}
