/*
 * Onboarding step that sends its analytics event whenever the view is built, so the event fires
 * again if the view is recreated. A tap on nextButton routes to the screen keyed
 * WELCOME_THIRD_STEP_FRAGMENT.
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
import app.ui.binding.WelcomeSecondStepBinding as FragmentWelcomeSecondStepBinding
import javax.inject.Inject
import net.obvolia.android.R

class WelcomeSecondStepFragment : HostAwareFragment(R.layout.fragment_welcome_second_step) {
    @Inject
    lateinit var router: AppRouter

    @Inject
    lateinit var analyticsManager: AnalyticsVisitor

    /**
     * The generated WelcomeSecondStepBinding is used here under an import alias, and it is read
     * only in onViewCreated, once the fragment's view exists.
     */
    private val binding: FragmentWelcomeSecondStepBinding by FragmentViewBindingProperty(this, FragmentWelcomeSecondStepBinding::class)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The welcome component must fill the lateinit fields before super.onCreate runs, so that
        // nothing in the base class sees them unset.
        ComponentManager.instance().welcomeComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsManager.visitPurchase(OnboardingEvent.OnboardingThirdWelcomeScreenEvent())
        binding.nextButton.setClickListener { router.navigateTo("WELCOME_THIRD_STEP_FRAGMENT") }
    }
}
