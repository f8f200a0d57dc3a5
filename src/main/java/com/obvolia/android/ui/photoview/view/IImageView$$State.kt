/*
 * Forwards IImageView calls through Moxy's command queue, with the one-shot strategy for all four
 * commands. run queues each command, calls it on the attached views, and then lets afterApply
 * remove it.
 */
package com.obvolia.android.ui.photoview.view

import android.content.Intent
import android.net.Uri
import app.models.attachment.UiAttachmentInfo
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * View state of IImageView: every command goes to the attached views once and is not replayed.
 */
class `IImageView$$State` : MvpViewState<IImageView>(), IImageView {

    private fun run(command: ViewCommand<IImageView>) {
        viewCommands.beforeApply(command)
        // Returning before afterApply keeps the command queued when no view is attached. It then
        // runs once on the next attach instead of being dropped.
        if (hasNotView()) return
        views.forEach { command.apply(it) }
        viewCommands.afterApply(command)
    }

    override fun openPermissionDialog(action: String, attachment: UiAttachmentInfo) =
        run(OpenPermissionDialogCommand(action, attachment))

    override fun saveImageSuccess(uri: Uri) = run(SaveImageSuccessCommand(uri))

    override fun share(shareIntent: Intent) = run(ShareCommand(shareIntent))

    /**
     * resId is a string resource id, passed through unchanged.
     */
    override fun showToast(resId: Int) = run(ShowToastCommand(resId))

    class OpenPermissionDialogCommand(val action: String, val attachment: UiAttachmentInfo) :
        ViewCommand<IImageView>("openPermissionDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IImageView) = view.openPermissionDialog(action, attachment)
    }

    class SaveImageSuccessCommand(val uri: Uri) :
        ViewCommand<IImageView>("saveImageSuccess", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IImageView) = view.saveImageSuccess(uri)
    }

    /**
     * Keeps the Intent as given and hands it to the view when applied.
     */
    class ShareCommand(val shareIntent: Intent) :
        ViewCommand<IImageView>("share", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IImageView) = view.share(shareIntent)
    }

    class ShowToastCommand(val resId: Int) :
        ViewCommand<IImageView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IImageView) = view.showToast(resId)
    }
}
