/*
 * Runs the SMS-code step of login. Each edit of the code field, and each Login action from the
 * Beagle debug controller, goes to CodeLoginPresenter.onCodeChanged, and the presenter drives the
 * screen back through the ICodeLoginView commands. The resend, call and contact buttons call
 * presenter methods directly. Two Rx timers run beside the view: one shows the phone dialog and
 * dismisses it three seconds later, and the other resets the field one second after a wrong code.
 * onDetach and onDestroyView clear them.
 */
package com.obvolia.android.ui.login.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.emoji.model.HostAwareFragment
import app.emoji.model.MainMenuListener
import app.beagle.BeagleDebugController
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.loginComponent
import app.ui.binding.FragmentLoginCodeBinding
import com.obvolia.android.models.beagle.BeagleAction
import com.obvolia.android.ui.login.presenter.CodeLoginPresenter
import app.dialogs.DialogFactory
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.extensions.KeyboardUtils
import app.extensions.*
import app.extensions.ViewBindingProperty
import app.extensions.getEditTextValue
import app.extensions.setClickListener
import app.extensions.showDialog
import app.extensions.showFragmentToastRes
import app.extensions.showFragmentToastText
import app.logging.Logger
import moxy.presenter.InjectPresenter
import net.obvolia.android.R
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy as subscribeSafely
import io.reactivex.rxkotlin.subscribeBy as subscribeWithDefaults
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CodeLoginFragment : HostAwareFragment(R.layout.fragment_login_code), MainMenuListener, ICodeLoginView {

    @Inject
    lateinit var beagle: BeagleDebugController

    @InjectPresenter
    lateinit var presenter: CodeLoginPresenter

    private val binding: FragmentLoginCodeBinding by ViewBindingProperty(FragmentLoginCodeBinding::bind)
    /**
     * Created once per fragment instance and reused by every showPhoneDialog call.
     */
    private val phoneDialog = DialogFactory.phoneCodeDialog()
    /**
     * Holds the Beagle action subscription; onViewCreated replaces it and onDetach disposes it.
     */
    private var subscription: Disposable? = null
    private val phoneDialogDisposables = CompositeDisposable()
    private val errorResetDisposables = CompositeDisposable()

    // Used by the presenter binder to hand the injected presenter to Moxy
    fun providePresenter(): CodeLoginPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so beagle is set before onViewCreated subscribes to it.
        ComponentManager.instance().loginComponent.inject(this)
        super.onCreate(savedInstanceState)
        // Keeps the activity window from resizing or panning when the keyboard opens on this
        // screen.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun onDetach() {
        super.onDetach()
        subscription?.dispose()
        beagle.removeSections()
        phoneDialogDisposables.clear()
    }

    override fun onDestroyView() {
        // Clearing here stops a pending error reset from touching the binding of a destroyed view.
        errorResetDisposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view can be created more than once while the fragment stays attached, so the
        // previous subscription is dropped first to avoid forwarding each action twice.
        subscription?.dispose()
        subscription = beagle.getActions().subscribe { action ->
            if (action is BeagleAction.Login) {
                // A debug Login action takes the same path as typing, so the presenter handles
                // both alike.
                presenter.onCodeChanged(action.smsCode.toString())
            }
        }
        KeyboardUtils.showKeyboard(requireActivity(), binding.codeInput)
        binding.toolbar.setNavigationOnClickListener {
            onClose()
        }
        binding.resendCode.setClickListener { presenter.requestCode() }
        binding.resendCall.setClickListener { presenter.requestCode(true) }
        binding.contactWithUs.setClickListener { presenter.openWriteUs() }
        binding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                presenter.onCodeChanged(s.toString())
            }
        })
    }

    override fun onClose() {
        presenter.goBack()
    }

    override fun showPhone(phone: String) {
        binding.phoneText.text = phone
    }

    override fun updateCodeField(newCode: String, selectionPosition: Int) {
        binding.codeInput.let {
            // The guard stops setText from firing the TextWatcher again with text the presenter
            // already has. For example, the presenter sends "12", and setText then triggers
            // onCodeChanged("12"). If that leads to updateCodeField("12", …) again, the equal text
            // skips setText and leaves the cursor where it is.
            if (it.getEditTextValue() != newCode) {
                it.setText(newCode)
                it.setSelection(selectionPosition)
            }
        }
    }

    override fun showLoading(show: Boolean) {
        binding.viewProgressLayer.progressLayer.isVisible = show
    }

    override fun showError(show: Boolean) {
        if (show) {
            showFragmentToastRes(this, R.string.login_code_incorrect)
            // Only the error case schedules a reset; showError(false) just restores white text.
            clearErrorAfterDelay()
        }
        val color = if (show) R.color.appRed else android.R.color.white
        binding.codeInput.setTextColor(
                ContextCompat.getColor(requireActivity(), color)
        )
    }

    override fun enableResend(enable: Boolean, remainingSeconds: Int) {
        binding.resendGroup.isVisible = enable
        binding.resendIn.isVisible = !enable
        // The countdown label is rebuilt on every call with enable false, formatting
        // remainingSeconds through formatMinutesSeconds.
        if (!enable) {
            binding.resendIn.text = getString(
                R.string.login_code_button_resend_in, formatMinutesSeconds(remainingSeconds)
            )
        }
    }

    override fun showPhoneDialog() {
        // doOnSubscribe shows the dialog as soon as the timer is subscribed. After 3 seconds the
        // dismissal runs on the main thread. It allows state loss, so it still works after the
        // host has saved its state.
        phoneDialogDisposables.add(Single.timer(3L, TimeUnit.SECONDS).doOnSubscribe {
            showDialog(phoneDialog, fragmentManager, "phone")
        }.observeOn(AndroidSchedulers.mainThread()).subscribeWithDefaults {
            phoneDialog.dismissAllowingStateLoss()
        })
    }

    override fun showToast(message: String) {
        showFragmentToastText(this, message)
    }

    override fun hideKeyboard() {
        activity?.let { KeyboardUtils.hideKeyboard(it) }
    }

    private fun clearErrorAfterDelay() {
        // After one second the field turns white again and is emptied. That change passes through
        // the TextWatcher, so the presenter also gets the now-empty code. Errors from the timer
        // are only logged.
        errorResetDisposables.add(Completable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeSafely(
                        onError = Logger::e,
                        onComplete = {
                            binding.codeInput.setTextColor(
                                    ContextCompat.getColor(requireActivity(), android.R.color.white)
                            )
                            binding.codeInput.setText("")
                        }
                ))
    }

}
