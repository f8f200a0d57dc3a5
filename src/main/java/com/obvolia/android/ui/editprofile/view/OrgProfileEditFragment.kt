/*
 * Edits the profile details tied to one organization, showing its avatar and name, an email field,
 * and three tappable rows for department, job title and supervisor. Toolbar save and back, row
 * taps and email edits are forwarded to OrgProfileEditPresenter, which fills the rows through the
 * set methods and asks for progress dialogs, toasts and the exit confirmation. The presenter is
 * injected in onCreate and given the organization id by createPresenter before Moxy binds it.
 */
package com.obvolia.android.ui.editprofile.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.editProfileComponent
import app.ui.binding.OrgProfileEditBinding as FragmentOrgProfileEditBinding
import com.obvolia.android.models.ui.OrganizationUiModel
import com.obvolia.android.ui.editprofile.presenter.OrgProfileEditPresenter
import app.emoji.model.AvatarDelegate
import app.emoji.model.ConfirmDialogFragment as ConfirmationDialogFragment
import app.emoji.model.HostAwareFragment
import app.emoji.model.ProgressDialogFragment
import app.extensions.FragmentViewBindingProperty
import app.extensions.KeyboardUtils
import app.extensions.showDialog
import app.extensions.showFragmentToastText
import com.jakewharton.rxbinding3.widget.textChanges
import moxy.presenter.InjectPresenter
import net.obvolia.android.R

class OrgProfileEditFragment : HostAwareFragment,
    IOrgProfileEditView,
    ConfirmationDialogFragment.Listener {

    @InjectPresenter
    lateinit var presenter: OrgProfileEditPresenter

    constructor() : super(R.layout.fragment_org_profile_edit) {
    }

    private val bindingDelegate = FragmentViewBindingProperty(this, FragmentOrgProfileEditBinding::class)

    private val binding: FragmentOrgProfileEditBinding by bindingDelegate

    private fun setupToolbar() {
        binding.toolbar.setTitle(R.string.profile_edit_company_title)
        binding.toolbar.inflateMenu(R.menu.save_menu)
        binding.toolbar.setOnMenuItemClickListener {
            // Returning true marks the save item as handled. Other items return false and are left
            // to the default handling.
            if(it.itemId == R.id.action_save)  {
                presenter.save()
                true
            } else false
        }
        binding.toolbar.setNavigationOnClickListener {
            presenter.onBackPressed()
        }
    }

    private fun setupFields() {
        // The three rows share one included layout, so each gets its own title here and a click
        // that opens the matching selection in the presenter.
        binding.elementDepartment.orgEditTitle.text = getString(R.string.profile_department)
        binding.elementDepartment.root.setOnClickListener {
            presenter.openDepartmentSelection()
        }
        binding.elementJob.orgEditTitle.text = getString(R.string.profile_job_title)
        binding.elementJob.root.setOnClickListener {
            presenter.openJobSelection()
        }
        binding.elementWorkWith.orgEditTitle.text = getString(R.string.profile_work_with)
        binding.elementWorkWith.root.setOnClickListener {
            presenter.openSupervisorSelection()
        }
    }

    /**
     * This is a non-null cast, so the ORG_ID argument that newInstance always writes must be
     * present. A missing key casts null to Long and throws.
     */
    private val orgId: Long get() = arguments?.get(ORG_ID) as Long

    @moxy.presenter.ProvidePresenter
    fun createPresenter(): OrgProfileEditPresenter {
        presenter.setProfileId(orgId)
        return presenter
    }

    override fun hideKeyboard() {
        activity?.let { KeyboardUtils.hideKeyboard(it) }
    }

    /**
     * This looks the dialog up by the same tag and fragment manager that showProgressDialog used.
     * If none is found, the safe cast makes this a no-op.
     */
    override fun hideProgressDialog(tag: String) {
        (fragmentManager?.findFragmentByTag(tag) as? ProgressDialogFragment)?.dismiss()
    }

    /**
     * The email field's text changes go to the presenter as an observable, and the presenter
     * decides when to subscribe.
     */
    override fun initFieldListeners() {
        presenter.bindEmail(binding.emailInput.textChanges())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate. createPresenter reads the lateinit presenter field,
        // which throws if it is unassigned.
        ComponentManager.instance().editProfileComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupFields()
    }

    /**
     * The tag is ignored, so any confirmation reported to this listener leads to presenter.exit().
     */
    override fun onConfirmResult(tag: String) {
        presenter.exit()
    }

    override fun setDepartment(department: String?) {
        // A null department hides the value text, so setDepartment(null) leaves only the row
        // title. setJob and setSupervisor follow the same rule.
        binding.elementDepartment.orgEditText.visibility = if (department == null) View.GONE else View.VISIBLE
        binding.elementDepartment.orgEditText.setText(department)
    }

    override fun setEmail(email: String) {
        binding.emailInput.setText(email)
    }

    override fun setJob(job: String?) {
        binding.elementJob.orgEditText.visibility = if (job == null) View.GONE else View.VISIBLE
        binding.elementJob.orgEditText.setText(job)
    }

    override fun setOrganization(organization: OrganizationUiModel) {
        AvatarDelegate.createBuilder().setOptionsHolder(organization)
            .setView(binding.avatar)
            .build().updateAvatar(false)
        binding.organizationName.text = organization.title
    }

    override fun setSupervisor(name: String?) {
        binding.elementWorkWith.orgEditText.visibility = if (name == null) View.GONE else View.VISIBLE
        binding.elementWorkWith.orgEditText.setText(name)
    }

    /**
     * The dialog is added to the child fragment manager, not to fragmentManager as the progress
     * dialog is.
     */
    override fun showConfirmationDialog() {
        val dialog = ConfirmationDialogFragment.create(
            getString(R.string.confirm_dialog_title),
            getString(R.string.profile_edit_cancel_confirmation),
            tag = "CONFIRM_DIALOG")
        dialog.show(childFragmentManager, tag)
    }

    override fun showProgressDialog(tag: String,  message: Int) {
        // message is a string resource id resolved here. The dialog is registered under tag so
        // that hideProgressDialog can find it.
        ProgressDialogFragment.newInstance(getString(message)).showDialog(fragmentManager, tag)
    }

    override fun showToast(message: String) {
        showFragmentToastText(message)
    }

    companion object {
        private val ORG_ID = "ORG_ID"
        fun newInstance(orgId: Long): Fragment {
            return KeyboardUtils.withArguments(OrgProfileEditFragment()) { putLong(ORG_ID, orgId) }
        }
    }
}
