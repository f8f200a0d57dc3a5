/*
 * Media-picking commands, each delivered only once. Every method has an empty default body, so an
 * implementing view overrides only the callbacks it needs.
 */
package com.obvolia.android.ui.common

import android.net.Uri
import app.attachments2.FileType
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface ObserveMediaView : MvpView {
    fun openCrop(uri: Uri) {}
    fun handlePaths(uris: List<Uri>, usersChoice: FileType) {}

    fun openPermissionDialog() {}
}
