/*
 * Lets a presenter push sync status to a menu view. The latest status is kept and replayed to a
 * reattached view.
 */
package com.obvolia.android.ui.common

import com.obvolia.android.models.db.SyncStatus
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface IMainMenuView : MvpView {
    fun updateSyncStatus(status: SyncStatus)

}
