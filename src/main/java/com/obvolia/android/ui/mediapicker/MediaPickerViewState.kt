/*
 * Each view call becomes a command, which the private apply records in viewCommands, runs on every
 * attached view and then hands back to its strategy.
 */
package com.obvolia.android.ui.mediapicker

import app.adapter.model.ListItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Moxy view state for MediaPickerView: the camera launch runs once, the item list replays only
 * its latest call to a reattached view.
 */
class MediaPickerViewState : MvpViewState<MediaPickerView>(), MediaPickerView {

    override fun dispatchTakePictureIntent() = apply(DispatchTakePictureIntentCommand()) { it.dispatchTakePictureIntent() }

    override fun showItems(items: List<ListItem>, selectedCount: Int) =
        apply(ShowItemsCommand(items, selectedCount)) { it.showItems(items, selectedCount) }

    /**
     * Order matters here. beforeApply queues the command even when no view is attached, and
     * returning before afterApply leaves it queued. So a camera launch asked for while detached
     * still runs once on the next attach.
     */
    private fun apply(command: ViewCommand<MediaPickerView>, call: (MediaPickerView) -> Unit) {
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(call)
        viewCommands.afterApply(command)
    }

    class DispatchTakePictureIntentCommand :
        ViewCommand<MediaPickerView>("dispatchTakePictureIntent", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MediaPickerView) = view.dispatchTakePictureIntent()
    }

    /**
     * AddToEndSingle drops the earlier showItems from the queue, so a reattached view gets only
     * the newest list and count.
     */
    class ShowItemsCommand(private val items: List<ListItem>, private val selectedCount: Int) :
        ViewCommand<MediaPickerView>("showItems", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MediaPickerView) = view.showItems(items, selectedCount)
    }
}
