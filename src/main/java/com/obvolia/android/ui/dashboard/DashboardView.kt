package com.obvolia.android.ui.dashboard

import app.dashboard.tasks.DashboardTasks

/**
 * The task dashboard. Its step tiles send the list the user picked as an [Action].
 */
interface DashboardView {

    sealed class Action {
        data class TaskSelected(val tasks: DashboardTasks) : Action()
    }
}
