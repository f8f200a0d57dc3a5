/*
 * Empty view contract; any command added here gets AddToEndSingleStrategy from the interface
 * annotation.
 */
package com.obvolia.android.ui.group.create.view

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface GroupCreateUsersView : MvpView {
}
