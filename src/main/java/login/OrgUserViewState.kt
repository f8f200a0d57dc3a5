/*
 * Moxy view state for IOrgUserView: each method wraps its arguments in a command and passes it
 * through run, which records it under that command's strategy and forwards it to every attached
 * view.
 */
package login

import app.emoji.model.AvatarDelegate
import com.obvolia.android.ui.login.view.noorg.IOrgUserView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Keeps IOrgUserView's commands while no view is attached, with the strategies the interface
 * declares: the last loading state and user are replayed, a toast runs once.
 */
class OrgUserViewState : MvpViewState<IOrgUserView>(), IOrgUserView {

    private fun run(command: ViewCommand<IOrgUserView>) {
        // Recorded before the view check, so a command sent while no view is attached is still
        // kept and replayed on attach; under AddToEndSingleStrategy, showLoading(true) then
        // showLoading(false) leaves only the false one kept.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { command.apply(it) }
        // For the one-shot toast this removes the command once it has run, so a later attach does
        // not show it again.
        viewCommands.afterApply(command)
    }

    override fun showLoading(show: Boolean) = run(ShowLoadingCommand(show))

    override fun setUser(fullName: String, avatarOptions: AvatarDelegate.AvatarOptions?) =
        run(SetUserCommand(fullName, avatarOptions))

    override fun showToast(text: String) = run(ShowToastCommand(text))

    class ShowLoadingCommand(val show: Boolean) :
        ViewCommand<IOrgUserView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IOrgUserView) = view.showLoading(show)
    }

    class SetUserCommand(val fullName: String, val avatarOptions: AvatarDelegate.AvatarOptions?) :
        ViewCommand<IOrgUserView>("setUser", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IOrgUserView) = view.setUser(fullName, avatarOptions)
    }

    class ShowToastCommand(val text: String) :
        ViewCommand<IOrgUserView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IOrgUserView) = view.showToast(text)
    }
}
