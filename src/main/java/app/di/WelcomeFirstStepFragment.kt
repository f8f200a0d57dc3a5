/*
 * Onboarding screen that records an analytics event each time its view is created. A tap on its
 * next button asks the router to open the screen registered under WELCOME_SECOND_STEP_FRAGMENT.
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
import app.ui.binding.FragmentWelcomeFirstStepBinding
import javax.inject.Inject
import net.obvolia.android.R

class WelcomeFirstStepFragment : HostAwareFragment(R.layout.fragment_welcome_first_step) {
    @Inject
    lateinit var router: AppRouter

    @Inject
    lateinit var analyticsManager: AnalyticsVisitor

    private val binding: FragmentWelcomeFirstStepBinding by FragmentViewBindingProperty(this, FragmentWelcomeFirstStepBinding::class)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the lateinit router and analyticsManager are
        // set before the base class or any later callback reads them; reading either one earlier
        // throws.
        ComponentManager.instance().welcomeComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsManager.visitPurchase(OnboardingEvent.OnboardingSecondWelcomeScreenEvent())
        // The string key must match a screen that AppRouter knows, or navigation cannot resolve
        // it.
        binding.next.setClickListener { router.navigateTo("WELCOME_SECOND_STEP_FRAGMENT") }
    }
}
