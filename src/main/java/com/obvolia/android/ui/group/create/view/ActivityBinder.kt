/*
 * Function object given to the activity's view-binding delegate; it finds the activity's root view
 * and binds ActivityFragmentBinding to it.
 */
package com.obvolia.android.ui.group.create.view

import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding
import app.util2.ActivityBindingHelper
import app.ui.binding.ActivityFragmentBinding

class ActivityBinder : (ComponentActivity) -> ViewBinding {

    override fun invoke(activity: ComponentActivity): ViewBinding =
        ActivityFragmentBinding.bind(ActivityBindingHelper.findRootView(activity))
}
