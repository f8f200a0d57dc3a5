/*
 * Provides a function object that takes a ComponentActivity and returns a ToolbarActivityBinding
 * bound to the view that ActivityBindingHelper.rootViewOf returns for that activity.
 */
package com.obvolia.android.ui.chat.view

import androidx.activity.ComponentActivity
import app.util2.ActivityBindingHelper
import app.ui.binding.ToolbarActivityBinding as ActivityToolbarBinding

class ActivityBindingFactory : (ComponentActivity) -> ActivityToolbarBinding {

    override fun invoke(activity: ComponentActivity): ActivityToolbarBinding {
        return bindActivity(activity)
    }

    private fun bindActivity(activity: ComponentActivity): ActivityToolbarBinding {
        return ActivityToolbarBinding.bind(ActivityBindingHelper.rootViewOf(activity))
    }
}
