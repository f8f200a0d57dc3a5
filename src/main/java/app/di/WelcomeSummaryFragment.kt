/*
 * Shows the intro's first screen, logs one onboarding event each time its view is built, and ties
 * two buttons to the router. Its fields come from the welcome component.
 */
package app.di

import analytics.events.AnalyticsVisitor
import analytics.events.OnboardingEvent
import android.os.Bundle
import android.view.View
import app.emoji.model.HostAwareFragment
import app.extensions.FragmentViewBindingProperty
import app.extensions.setClickListener
import app.navigation2.AppRouter
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.welcomeComponent
import app.ui.binding.WelcomeZeroStepBinding
import javax.inject.Inject
import net.obvolia.android.R

/**
 * The intro's first screen (WELCOME_ZERO_STEP_FRAGMENT): Next goes on to the first step, Skip
 * leaves the intro for login as the last step does.
 */
class WelcomeSummaryFragment : HostAwareFragment(R.layout.fragment_welcome_zero_step) {
    @Inject
    lateinit var router: AppRouter

    @Inject
    lateinit var analyticsManager: AnalyticsVisitor

    private val binding: WelcomeZeroStepBinding by FragmentViewBindingProperty(this, WelcomeZeroStepBinding::class)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so router and analyticsManager are set before any
        // later lifecycle call reads them.
        ComponentManager.instance().welcomeComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sent on every view creation, not once per fragment instance, so a rebuilt view logs the
        // event again.
        analyticsManager.visitPurchase(OnboardingEvent.OnboardingFirstWelcomeScreenEvent())
        binding.next.setClickListener { router.navigateTo("WELCOME_FIRST_STEP_FRAGMENT") }
        binding.skip.setClickListener { router.openLogin() }
    }
}
