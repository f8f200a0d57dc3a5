package interactor

import com.jakewharton.rxrelay2.Relay

/**
 * The player screen's touches: the fragment puts each one in, and both player presenters toggle
 * their controls on it.
 */
interface UiInteractor {

    fun uiActions(): Relay<Unit>
}
