/*
 * Holds the values this screen renders, and initial() supplies the starting value.
 */
package app.cards.myplan

import app.avatar.BaseAvatar
import app.mvi.UiState
import app.plan.PlanCards
import app.ui4.KpiItem

data class MyPlanState(
    val loading: Boolean,
    val toolbarHeader: BaseAvatar?,
    val kpi: KpiItem,
    val plan: PlanCards,
    val showTooltip: Boolean,
) : UiState {

    /**
     * Prints under the shorter name State instead of MyPlanState.
     */
    override fun toString(): String =
        "State(loading=$loading, toolbarHeader=$toolbarHeader, kpi=$kpi, plan=$plan, showTooltip=$showTooltip)"

    companion object {
        /**
         * Starts in loading with no header, a zeroed KpiItem, an empty PlanCards and the tooltip
         * hidden.
         */
        fun initial() = MyPlanState(
            loading = true,
            toolbarHeader = null,
            kpi = KpiItem(0L, true, emptyList()),
            plan = PlanCards(),
            showTooltip = false,
        )
    }
}
