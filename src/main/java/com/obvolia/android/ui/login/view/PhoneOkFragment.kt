/*
 * Shows a success screen with the phone number and an animated check mark, then hands control to
 * PhoneOkPresenter after a fixed delay. The presenter fills in the number through showPhone, and
 * the close action calls its dismiss.
 */
package com.obvolia.android.ui.login.view

import android.annotation.SuppressLint
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.View
import app.emoji.model.HostAwareFragment
import app.emoji.model.MainMenuListener
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.loginComponent
import com.obvolia.android.ui.login.presenter.PhoneOkPresenter
import app.ui.binding.LoginPhoneOkBinding as FragmentLoginPhoneOkBinding
import app.extensions.FragmentViewBindingProperty
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R

class PhoneOkFragment : HostAwareFragment(R.layout.fragment_login_phone_ok), MainMenuListener, IPhoneOkView {
    @InjectPresenter lateinit var presenter: PhoneOkPresenter
    private val binding: FragmentLoginPhoneOkBinding by FragmentViewBindingProperty(this, FragmentLoginPhoneOkBinding::class)

    @ProvidePresenter
    fun providePresenter(): PhoneOkPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentManager.instance().loginComponent.inject(this)
        super.onCreate(savedInstanceState)
    }
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.animatedCheck.drawable as? Animatable)?.start()
        // proceed runs 1200 ms after the view is created, whether or not the animation has
        // finished, because the delay is not tied to the animation.
        binding.animatedCheck.postDelayed({ presenter.proceed() }, 1200)
    }

    override fun showPhone(phone: String) {
        binding.phoneText.text = phone
    }
    override fun onClose() {
        presenter.dismiss()
    }

    companion object
}
