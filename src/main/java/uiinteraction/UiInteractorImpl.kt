/*
 * Hands every caller one serialized publish relay for UI actions; subscribers see only actions
 * pushed after they subscribe.
 */
package uiinteraction

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import interactor.UiInteractor

class UiInteractorImpl : UiInteractor {

    private val uiActions: Relay<Unit> = PublishRelay.create<Unit>().toSerialized()

    override fun uiActions(): Relay<Unit> = uiActions
}
