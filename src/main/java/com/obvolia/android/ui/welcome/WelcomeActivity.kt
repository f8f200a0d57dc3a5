/*
 * Hosts the welcome flow in one container, where each step is a fragment that a slide-transition
 * navigator swaps in. Dagger injects the navigator holder before the base onCreate runs. The
 * navigator is attached in onResume and detached in onPause, so it is bound only while the
 * activity is in the foreground.
 */
package com.obvolia.android.ui.welcome

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.di.WelcomeFirstStepFragment
import app.di.WelcomeSecondStepFragment
import app.di.WelcomeSummaryFragment
import app.di.WelcomeThirdStepFragment
import app.emoji.model.BaseActivity
import ru.terrakok.cicerone.NavigatorHolder
import app.navigation2.SlideTransitionNavigator
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.welcomeComponent
import app.ui.binding.ActivityWelcomeBinding
import javax.inject.Inject
import net.obvolia.android.R

class WelcomeActivity : BaseActivity(R.layout.activity_welcome) {

    private val binding by viewBinding(ActivityWelcomeBinding::bind)

    @Inject
    lateinit var navigationHolder: NavigatorHolder

    private val stepFactory = (object : SlideTransitionNavigator(this, R.id.container) {
        // Turns a step name into a new fragment; any unknown name yields null.
        override fun createFragment(name: String?, argument: Any?): Fragment? = when (name) {
            "WELCOME_FIRST_STEP_FRAGMENT" -> WelcomeFirstStepFragment()
            "WELCOME_SECOND_STEP_FRAGMENT" -> WelcomeSecondStepFragment()
            "WELCOME_THIRD_STEP_FRAGMENT" -> WelcomeThirdStepFragment()
            "WELCOME_ZERO_STEP_FRAGMENT" -> WelcomeSummaryFragment()
            else -> null
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.FullScreenColored)
        ComponentManager.instance().welcomeComponent.inject(this)

        super.onCreate(savedInstanceState)

        // After recreation the fragment manager restores the current step, so the opening screen
        // is pushed only on a first launch.
        if (savedInstanceState == null)
            stepFactory.navigateTo("WELCOME_ZERO_STEP_FRAGMENT")
    }

    override fun onDestroy() {
        // A rotation destroys the activity without isFinishing, so the welcome component is kept
        // for the new instance and released only on a real exit.
        if (isFinishing) {
            ComponentManager.instance().releaseWelcomeComponent()
        }
        super.onDestroy()
    }

    override fun onPause() {
        navigationHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        navigationHolder.setNavigator(stepFactory)
    }
}
