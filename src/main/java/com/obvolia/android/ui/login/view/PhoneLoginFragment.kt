/*
 * Shows the phone login form, where a country picker, a number field and a policy checkbox lead to
 * a Next button that sends the full number to PhoneLoginPresenter. The presenter receives two
 * streams, one for number validity and one for checkbox state. A debug controller can push
 * test-account logins that go through the same Next click. countryCode and awaitingResult remember
 * the last submission so that onResume can restore the form.
 */
package com.obvolia.android.ui.login.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.emoji.model.HostAwareFragment
import app.emoji.model.MainMenuListener
import app.beagle.BeagleDebugController
import com.jakewharton.rxbinding3.widget.textChanges
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.loginComponent
import com.obvolia.android.models.beagle.BeagleAction
import com.obvolia.android.ui.login.presenter.PhoneLoginPresenter
import app.ui.binding.LoginPhoneBinding as FragmentLoginPhoneBinding
import app.extensions.KeyboardUtils
import app.extensions.ViewBindingProperty
import app.extensions.setClickListener
import app.extensions.showFragmentToastText
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R

class PhoneLoginFragment : HostAwareFragment(R.layout.fragment_login_phone), MainMenuListener, IPhoneLoginView {
    @Inject
    internal lateinit var beagle: BeagleDebugController

    @InjectPresenter lateinit var presenter: PhoneLoginPresenter

    private val bindingDelegate = ViewBindingProperty<PhoneLoginFragment, FragmentLoginPhoneBinding>(FragmentLoginPhoneBinding::bind)
    private val binding by bindingDelegate

    private var disposable: Disposable? = null

    /**
     * Country calling code taken from the picker on the last Next click, for example 44 when it
     * showed +44, or set through setCountryCode. It is 0 until then.
     */
    private var countryCode: Int = 0
    /**
     * Stays true until Next is clicked. While it is false, onResume keeps Next disabled and
     * applies countryCode to the picker again.
     */
    private var awaitingResult = true
    //<editor-fold desc="Initialization">
    @ProvidePresenter
    fun providePresenter(): PhoneLoginPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so beagle is already set when onViewCreated reads
        // it.
        ComponentManager.instance().loginComponent.inject(this)
        super.onCreate(savedInstanceState)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    override fun onDetach() {
        super.onDetach()
        disposable?.dispose()
    }

    override fun onDestroyView() {
        // The subscription is disposed before super.onDestroyView, so no test-account action
        // reaches the views after they are gone. Setting it to null turns the later dispose in
        // onDetach into a no-op.
        disposable?.dispose()
        disposable = null
        super.onDestroyView()
    }
    //</editor-fold>

    fun setCountryCode(code: Int){
        countryCode = code
    }

    fun setAwaitingResult(value: Boolean) {
        awaitingResult = value
    }

    override fun onResume() {
        super.onResume()
        with(binding) {
            // For example, after Next sent a +44 number and the user comes back, awaitingResult is
            // false. The spinner stops, Next stays disabled and the picker is set back to 44.
            if(!awaitingResult) {
                next.isProgressEnabled = false
                next.setEnabled(false)
                ccp.setCountryForPhoneCode(countryCode)
            }
        }

    }
    //<editor-fold desc="FragmentLifecycle">
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        beagle.showTestAccounts()
        with(binding) {
            // A test-account login fills the form, ticks the policy box and presses Next, so it
            // goes through the same click handler as a manual login. The subscription is disposed
            // in onDestroyView.
            disposable = beagle.getActions().subscribe {
                when(it) {
                    is BeagleAction.Login -> {
                        ccp.setCountryForPhoneCode(it.countryCode)
                        editTextCarrierNumber.setText(it.phone)
                        checkBox.check()
                        next.performClick()
                    }
                }
            }
            next.setClickListener {
                // Joins the picker prefix and the typed digits, so "+1" and "5550100" give
                // "+15550100".
                val number = ccp.selectedCountryCodeWithPlus + editTextCarrierNumber.text
                next.isProgressEnabled = true
                // Disables Next and shows its progress, so a second tap cannot send another code
                // while this request is running.
                next.setEnabled(false)
                awaitingResult = false
                countryCode = ccp.selectedCountryCodeAsInt
                presenter.sendPhoneCode("$number")
            }
            phoneCode.setOnClickListener { ccp.launchCountrySelectionDialog() }
            phoneCode.setText(ccp.selectedCountryCode)
            ccp.setOnCountryChangeListener { phoneCode.setText(ccp.selectedCountryCode) }
            // Lets the picker read the typed number, which the isValidFullNumber check below
            // depends on.
            ccp.registerCarrierNumberEditText(editTextCarrierNumber)
            checkBox.setFormattedTitle(
                R.string.login_policy_text,
                Pair(R.string.login_policy_terms_arg, presenter::onTermsClick),
                Pair(R.string.login_policy_privacy_arg, presenter::onPrivacyClick)
            )

            // Each text change is mapped to whether the picker sees a valid full number, so the
            // presenter gets a validity flag rather than the text.
            presenter.bindButtonState(editTextCarrierNumber.textChanges().map { ccp.isValidFullNumber }, checkBox.checkedChanges())
        }
    }

    //</editor-fold>

    override fun showToast(text: String) {
        showFragmentToastText(text)
    }

    override fun showLoading(show: Boolean) {
        // Uses GONE rather than INVISIBLE, so the hidden layer takes up no space.
        binding.viewProgressLayer.progressLayer.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun enableNextButton(enabled: Boolean) {
        binding.next.isEnabled = enabled
        if(enabled) {
            // Hides the keyboard only when Next becomes usable. Disabling the button leaves the
            // keyboard as it is.
            KeyboardUtils.hideKeyboard(requireActivity())
        }
    }
    override fun onClose() {
        presenter.openSupport()
    }
}
