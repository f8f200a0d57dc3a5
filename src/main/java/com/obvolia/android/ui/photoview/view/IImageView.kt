/*
 * Commands a presenter sends to an image viewer. Under the one-execution strategy, each command
 * runs once and is not replayed to a reattached view.
 */
package com.obvolia.android.ui.photoview.view

import android.content.Intent
import android.net.Uri
import app.models.attachment.UiAttachmentInfo
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface IImageView : MvpView {

    fun openPermissionDialog(action: String, attachment: UiAttachmentInfo)
    fun saveImageSuccess(uri: Uri)
    fun share(shareIntent: Intent)
    fun showToast(resId: Int)
}
