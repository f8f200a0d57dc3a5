/*
 * Navigator that adds slide animations only to fragment transactions made for Forward commands, so
 * Replace and other commands run without custom animations. The four resources are the enter and
 * exit animations for the push, followed by the pop enter and pop exit used when that screen is
 * later popped.
 */
package app.navigation2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import net.obvolia.android.R

abstract class SlideTransitionNavigator(
    activity: FragmentActivity,
    containerId: Int
) : ScreenNavigator(
    activity,
    containerId
) {
    override fun setupFragmentTransaction(
        command: Command?,
        currentFragment: Fragment?,
        nextFragment: Fragment?,
        fragmentTransaction: FragmentTransaction
    ) {
        if (command is Forward) {
            fragmentTransaction.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
        }
    }
}
