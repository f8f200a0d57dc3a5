/*
 * Shows and edits one user's profile inside an organization, and passes every user action to a
 * Moxy presenter through the IProfileAdministrateView contract. The presenter is given the profile
 * id from the fragment arguments. It pushes data back through the set* methods, and the dialog,
 * toast and keyboard callbacks. Email edits reach the presenter as a text-change stream. Toolbar
 * save and close, the field taps and the confirmation results all call presenter methods. The
 * Dagger component is created in onCreate and cleared in onDestroy, so the two must stay paired.
 */
package com.obvolia.android.ui.editprofile.view

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.jakewharton.rxbinding3.widget.textChanges
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.editProfileComponent
import app.ui.binding.AdministrateProfileBinding as FragmentProfileAdministrateBinding
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.ui.OrganizationUiModel
import com.obvolia.android.ui.editprofile.presenter.ProfileAdministratePresenter
import app.dialogs.DialogFactory
import app.emoji.model.AvatarDelegate
import app.emoji.model.ConfirmDialogFragment as ConfirmationDialogFragment
import app.emoji.model.HostAwareFragment
import app.emoji.model.ProgressDialogFragment
import app.extensions.FragmentViewBindingProperty
import app.extensions.formatShortDate
import app.extensions.hideKeyboard as hideSoftKeyboard
import app.extensions.setClickListener
import app.extensions.showDialog
import app.extensions.showFragmentToastText
import app.extensions.withArguments
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R

/**
 * Implements ConfirmationDialogFragment.Listener so the cancel-confirmation dialog can report back
 * through onConfirmResult.
 */
class ProfileAdministrateFragment : HostAwareFragment(R.layout.fragment_profile_administrate),
        IProfileAdministrateView, ConfirmationDialogFragment.Listener {

    @InjectPresenter
    lateinit var presenter: ProfileAdministratePresenter

    /**
     * The binding is tied to the fragment's view, so it should only be read between onViewCreated
     * and the view's destruction.
     */
    private val binding: FragmentProfileAdministrateBinding by FragmentViewBindingProperty(this, FragmentProfileAdministrateBinding::class)

    /**
     * A missing argument makes the cast of null to Long throw, so the fragment must be built
     * through newInstance.
     */
    private val profileId: Long
        get() = arguments?.get("PROFILE_ID") as Long

    companion object {

        fun newInstance(profileId: Long): Fragment = ProfileAdministrateFragment().withArguments {
            putLong("PROFILE_ID", profileId)
        }
    }

    /**
     * The presenter receives the whole text-change stream of the email field, not single values,
     * and subscribes to it itself.
     */
    override fun initFieldListeners() {
        presenter.bindEmail(binding.emailInput.textChanges())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the lateinit presenter is already set when
        // providePresenter later reads it; reading it first would throw.
        ComponentManager.instance().editProfileComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Clearing here releases the component created by the injection in onCreate.
        ComponentManager.instance().clearEditProfileComponent()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupClickListeners()
    }

    private fun setupToolbar() = with(binding.toolbar) {
        setTitle(R.string.profile_edit_company_title)
        inflateMenu(R.menu.save_menu)
        // Returning true marks the save item as handled; other items return false and fall through
        // to default handling.
        setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_save -> {
                    presenter.saveWithDelay()
                    true
                }
                else -> false
            }
        }
        setNavigationOnClickListener {
            presenter.onCloseRequested()
        }
    }

    private fun setupClickListeners() = with(binding) {
        // Department
        elementDepartment.orgEditTitle.setText(getString(R.string.profile_department))
        elementDepartment.root.setClickListener {
            presenter.openDepartment()
        }

        // Job
        elementJob.orgEditTitle.setText(getString(R.string.profile_job_title))
        elementJob.root.setClickListener {
            presenter.openJob()
        }

        // Supervisor overlay
        superVisorOverlay.setClickListener { presenter.openSupervisor() }

        // Evict user
        evictUser.setClickListener {
            // The presenter is called only from the dialog's positive action, so dismissing the
            // dialog leaves the profile untouched.
            DialogFactory.buildAlertDialog(requireContext(),
                    messageResId = R.string.profile_remove_from_org_confirm,
                    positiveAction = { presenter.saveProfile() }).show()
        }
    }

    override fun setUser(user: UserModel?) {
        // A null user changes nothing, so the previously shown fields stay as they were.
        user?.also { user ->
            AvatarDelegate.createBuilder().setOptionsHolder(user).setView(binding.avatar).build().updateAvatar(false)
            binding.firstName.setText(user.firstName)
            binding.lastName.setText(user.lastName)
            binding.regDate.setText(formatShortDate(user.registrationDate))
        }
    }

    override fun setEmail(email: String) {
        binding.emailInput.setText(email)
    }

    override fun setOrganization(organization: OrganizationUiModel) {
        AvatarDelegate.createBuilder().setOptionsHolder(organization).setView(binding.orgAvatar).build().updateAvatar(false)
        binding.organizationName.setText(organization.title)
    }

    /**
     * A null department hides the text field, for example setDepartment(null) gives GONE, while
     * "Sales" makes it VISIBLE and shows that text.
     */
    override fun setDepartment(department: String?) = with(binding.elementDepartment.orgEditText) {
        visibility = if (department == null) View.GONE else View.VISIBLE
        binding.elementDepartment.orgEditText.setText(department)
    }

    /**
     * Same visibility rule as setDepartment, applied to the job field.
     */
    override fun setJob(job: String?) = with(binding.elementJob.orgEditText) {
        visibility = if (job == null) View.GONE else View.VISIBLE
        binding.elementJob.orgEditText.setText(job)
    }

    /**
     * As with setUser, a null supervisor leaves the current avatar and name in place.
     */
    override fun setSupervisor(supervisor: UserModel?) {
        supervisor?.also { user ->
            AvatarDelegate.createBuilder().setOptionsHolder(user).setView(binding.supervisorAvatar).build().updateAvatar(false)
            binding.supervisorName.setText(user.fullName)
        }
    }

    override fun showConfirmationDialog() {
        ConfirmationDialogFragment.create(
                getString(R.string.confirm_dialog_title),
                getString(R.string.profile_edit_cancel_confirmation),
                tag = "CONFIRM_DIALOG"
        ).show(childFragmentManager, tag)
    }

    /**
     * Confirming the cancel dialog leaves without saving; the tag is not checked.
     */
    override fun onConfirmResult(tag: String) {
        presenter.closeProfile()
    }

    override fun showProgressDialog(tag: String, @StringRes message: Int) {
        // The tag given here is the key hideProgressDialog uses to find this dialog again in the
        // same fragmentManager.
        showDialog(ProgressDialogFragment.newInstance(getString(message)), fragmentManager, tag)
    }

    /**
     * Nothing is dismissed if no fragment has the tag or it is not a ProgressDialogFragment.
     */
    override fun hideProgressDialog(tag: String) {
        (fragmentManager?.findFragmentByTag(tag) as? ProgressDialogFragment)?.dismiss()
    }

    override fun showToast(msg: String) {
        showFragmentToastText(msg)
    }

    override fun hideKeyboard() {
        // When the fragment is detached, activity is null and the call is skipped.
        activity?.also { hideSoftKeyboard(it) }
    }

    /**
     * Returns the injected presenter instead of making a new one, after setting its userId from
     * the arguments.
     */
    @ProvidePresenter
    fun providePresenter(): ProfileAdministratePresenter = presenter.also { it.userId = profileId }


}
