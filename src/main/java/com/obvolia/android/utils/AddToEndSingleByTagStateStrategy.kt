/*
 * Keeps a Moxy view state that holds at most one command per tag. Each incoming command replaces
 * the earlier one with its tag and goes to the end.
 */
package com.obvolia.android.utils

import moxy.MvpView
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.StateStrategy

class AddToEndSingleByTagStateStrategy : StateStrategy {

    override fun <View : MvpView?> beforeApply(
            currentState: MutableList<ViewCommand<View>>,
            incomingCommand: ViewCommand<View>
    ) {
        val iterator = currentState.iterator()
        while (iterator.hasNext()) {
            // Tags are compared with ==, so two null tags match; for example, [A:x, B:y] plus C:x
            // gives [B:y, C:x].
            if (iterator.next().tag == incomingCommand.tag) {
                iterator.remove()
                break
            }
        }
        currentState.add(incomingCommand)
    }

    override fun <View : MvpView?> afterApply(
            currentState: MutableList<ViewCommand<View>>,
            incomingCommand: ViewCommand<View>
    ) {
        // Empty
    }
}
