/*
 * Shows a success check animation after login and, after a fixed delay, navigates to the sync
 * screen. The delayed navigation is posted on the animated view and removed in onDestroyView, so
 * it cannot run after the view is gone.
 */
package app.login.view

import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.View
import app.emoji.model.HostAwareFragment
import app.emoji.model.MainMenuListener
import app.extensions.FragmentViewBindingProperty
import app.navigation2.AppRouter
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.loginComponent
import app.ui.binding.FragmentLoginProfileOkBinding
import net.obvolia.android.R

class LoginProfileOkFragment : HostAwareFragment(R.layout.fragment_login_profile_ok), MainMenuListener {
    /**
     * Must be set before finish runs; reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var router: AppRouter

    private val binding: FragmentLoginProfileOkBinding by FragmentViewBindingProperty(this, FragmentLoginProfileOkBinding::class)

    private val finishRunnable = Runnable { finish() }
    /**
     * Keeps the view the runnable was posted to, so the same view's queue is the one cleared on
     * destroy.
     */
    private var finishHost: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentManager.instance().loginComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.animatedCheck.drawable as? Animatable)?.start()
        // Let the check animation play before moving on to the sync screen
        finishHost = binding.animatedCheck
        binding.animatedCheck.postDelayed(finishRunnable, _finishDelay)
    }

    override fun onDestroyView() {
        finishHost?.removeCallbacks(finishRunnable)
        finishHost = null
        super.onDestroyView()
    }

    private fun finish() {
        router.navigateTo("LOGIN_SYNC_FRAGMENT")
    }

    override fun onClose() {

    }

    companion object {
        const val COUNT = 8
    }
}

/**
 * Delay in milliseconds passed to postDelayed; 1_200 is 1.2 seconds.
 */
const val _finishDelay = 1_200L
