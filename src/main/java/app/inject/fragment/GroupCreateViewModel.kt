/*
 * Turns group-create events into AppRouter navigation. Picking a structure opens the group-create
 * route, and going back pops the current one.
 */
package app.inject.fragment

import app.mvi.BaseViewModel
import app.mvi.ViewEvent
import app.navigation2.AppRouter
import com.obvolia.android.ui.group.create.view.adapter.items.GroupTagType

class GroupCreateViewModel(
    private val router: AppRouter
) : BaseViewModel<State, ViewEvent, Nothing>() {

    override fun handleEvent(event: ViewEvent) {
        // The cast throws ClassCastException for any other ViewEvent, then resolves to the typed
        // overload below.
        handleEvent(event as GroupCreateEvent)
    }

    fun handleEvent(event: GroupCreateEvent) {
        when (event) {
            is GroupCreateEvent.GroupStructureSelection -> {
                openGroupCreate(event.structure)
            }

            is GroupCreateEvent.BackClicked -> {
                navigateBack()
            }
        }
    }

    override fun createInitialState() = State.initialState()

    private fun navigateBack() {
        router.goBack()
    }

    private fun openGroupCreate(structure: GroupTagType) {
        // The chosen structure is passed along with the route named by this key.
        router.navigateTo("GROUP_CREATE_FRAGMENT", structure)
    }
}
