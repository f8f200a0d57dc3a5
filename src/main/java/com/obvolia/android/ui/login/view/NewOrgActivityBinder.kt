/*
 * Maps an activity to its ActivityAuthBinding by binding the root view that ActivityBindingHelper
 * finds; NewOrgActivity uses it.
 */
package com.obvolia.android.ui.login.view

import androidx.activity.ComponentActivity
import app.ui.binding.ActivityAuthBinding
import app.util2.ActivityBindingHelper

class NewOrgActivityBinder : (ComponentActivity) -> ActivityAuthBinding {

    override fun invoke(activity: ComponentActivity): ActivityAuthBinding {
        return ActivityAuthBinding.bind(ActivityBindingHelper.findRootView(activity))
    }


}
