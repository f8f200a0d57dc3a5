/*
 * Application form screen for joining an organization. It shows the chosen organization in the
 * toolbar, collects job, department, email and a phone-visibility choice, and hands them to the
 * form presenter. A second presenter supplies the signed-in user's name and avatar and performs
 * logout, which tapping either of them offers. Both presenters come from a Dagger component
 * injected in providePresenter. The organization travels in the arguments Bundle under a key that
 * newInstance writes and orgInfo reads.
 */
package com.obvolia.android.ui.login.view.noorg

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.app.GlideApp
import com.obvolia.android.ui.login.presenter.neworg.OrgApplyFillPresenter
import com.obvolia.android.ui.login.presenter.neworg.OrgUserPresenter
import app.emoji.model.AvatarDelegate
import app.emoji.model.HostAwareFragment
import app.ui.binding.OrgApplyFillBinding
import app.extensions.FragmentViewBindingProperty
import app.extensions.KeyboardUtils
import app.extensions.showFragmentToastText
import com.obvolia.android.ui.login.view.noorg.model.OrgUiModel
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R

class OrgApplyFillFragment : HostAwareFragment(R.layout.fragment_org_apply_fill), IOrgApplyFillView,
    IOrgUserView {

    companion object {
        /**
         * Corner radius in pixels for RoundedCorners on the organization avatar.
         */
        private const val DEFAULT_SIZE = 8

        fun newInstance(orgUiModel: OrgUiModel): OrgApplyFillFragment {
            val fragment = OrgApplyFillFragment()
            val args = Bundle()
            // OrgUiModel must be Serializable, and orgInfo reads this same key, so the two strings
            // must stay equal.
            args.putSerializable("ORG_INFO", orgUiModel)
            fragment.arguments = args
            return fragment
        }
    }

    @InjectPresenter
    lateinit var presenter: OrgApplyFillPresenter

    @InjectPresenter
    lateinit var orgUserPresenter: OrgUserPresenter

    @ProvidePresenter
    fun providePresenter(): OrgApplyFillPresenter {
        // Fills both lateinit presenter fields, including orgUserPresenter, so
        // providePresenterOrgUser depends on this having run.
        ComponentManager.instance().getOrgCreateComponent().inject(this)
        return presenter
    }

    @ProvidePresenter
    fun providePresenterOrgUser(): OrgUserPresenter {
        return orgUserPresenter
    }

    private val binding: OrgApplyFillBinding by FragmentViewBindingProperty(this, OrgApplyFillBinding::class)
    /**
     * Read again from the arguments on every access, and throws if the fragment was not built
     * through newInstance.
     */
    private val orgInfo get() = requireArguments().getSerializable("ORG_INFO") as OrgUiModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the window to resize for the keyboard, then opens the keyboard on the job field; if
        // activity is null, neither step runs.
        activity?.also { it.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) }
            ?.also { KeyboardUtils.show(it, binding.jobEditText) }
        setupToolbar()
        setupClickListeners()
    }

    private fun setupToolbar() {
        binding.apply {
            orgName.text = orgInfo.name
            // Selection is what lets TextView marquee scrolling start, depending on the layout's
            // ellipsize setting.
            orgName.isSelected = true
            orgInfo.avatarUrl?.let {
                GlideApp.with(toolbar)
                    .load(it)
                    .transform(RoundedCorners(DEFAULT_SIZE))
                    .into(orgAvatar)
            }
            // With no URL, Glide is never called, and the avatar view is hidden.
            orgAvatar.isVisible = orgInfo.avatarUrl != null
            toolbar.setNavigationOnClickListener {
                presenter.goBack()
            }
        }
    }

    private fun setupClickListeners() {
        binding.apply {
            joinButton.setOnClickListener {
                // Closes the keyboard before the request; the text fields are passed exactly as
                // typed, including when they are empty.
                activity?.let { KeyboardUtils.hide(it) }
                presenter.applyToOrg(
                    orgInfo.id,
                    jobEditText.text.toString(),
                    departmentEditText.text.toString(),
                    emailEditText.text.toString(),
                    showMyPhone.isChecked
                )
            }
            userAvatar.setOnClickListener {
                showLogoutDialog()
            }
            userName.setOnClickListener {
                showLogoutDialog()
            }
        }
    }

    private fun showLogoutDialog() {
        // No dialog is shown when context is null, for example when the fragment is detached.
        context?.run {
            AlertDialog.Builder(this)
                .setMessage(R.string.profile_logout_confirm)
                .setTitle(R.string.profile_logout)
                .setPositiveButton(android.R.string.yes) { dialog, _ ->
                    orgUserPresenter.logout()
                    // Logout runs only on confirmation; the negative button just closes the
                    // dialog.
                    dialog.dismiss()
                }
                .setNegativeButton(android.R.string.no) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .show()
        }
    }

    override fun showLoading(show: Boolean) {
        binding.progressLayer.progressLayer.isVisible = show
    }

    override fun hideKeyboard() {
        activity?.let { KeyboardUtils.hide(it) }
    }

    override fun showToast(text: String) {
        showFragmentToastText(this, text)
    }

    override fun showError(error: String) {
        // Errors use the same toast helper as showToast, so the user sees them the same way.
        showFragmentToastText(this, error)
    }

    override fun setUser(fullName: String, avatarOptions: AvatarDelegate.AvatarOptions?) {
        binding.userName.text = fullName
        // Without avatar options, only the name changes and the avatar view is left as it was.
        avatarOptions?.let {
            AvatarDelegate
                .createBuilder()
                .setOptions(it)
                .setView(binding.userAvatar)
                .setFontSize(10)
                .build()
                .updateAvatar(false)
        }
    }
}
