/*
 * Final onboarding step. It logs an analytics event when its view is created, and its next button
 * hands control to the router's login screen.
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
import app.ui.binding.WelcomeThirdStepBinding as FragmentWelcomeThirdStepBinding
import javax.inject.Inject
import net.obvolia.android.R

class WelcomeThirdStepFragment : HostAwareFragment(R.layout.fragment_welcome_third_step) {
    @Inject
    lateinit var router: AppRouter

    @Inject
    lateinit var analyticsManager: AnalyticsVisitor

    private val binding: FragmentWelcomeThirdStepBinding by FragmentViewBindingProperty(this, FragmentWelcomeThirdStepBinding::class)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Same ordering as the other welcome steps: the router and analyticsManager fields are
        // injected ahead of super.onCreate so they are ready before any lifecycle code uses them.
        ComponentManager.instance().welcomeComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsManager.visitPurchase(OnboardingEvent.OnboardingFourthWelcomeScreenEvent())
        // Unlike the earlier steps, this one leaves the welcome flow through a dedicated router
        // call rather than a string screen key.
        binding.next.setClickListener { router.openLogin() }
    }
}
