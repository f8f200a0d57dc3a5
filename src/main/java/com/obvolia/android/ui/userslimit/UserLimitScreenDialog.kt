/*
 * Shows a full-screen dialog warning about a user limit, with the organization and the limit and
 * used counts. The factory sets cancelability and both counts on a fresh instance. onCreate
 * injects the presenter through the trial Dagger component, and onDestroyView releases that
 * component. Clicks go to the hosting activity when it implements DialogHost or UsersLimitHost and
 * are otherwise dropped. The presenter sends organization info through setOrg, which writes into
 * the binding built in onCreateView.
 */
package com.obvolia.android.ui.userslimit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.trialComponent
import app.ui.binding.DialogUsersLimitWarningBinding
import app.extensions.inflateBinding
import app.extensions.loadOtherAvatar
import app.extensions.setClickListener
import host.DialogHost
import app.files.items.SpaceOrganizationItem
import limits.UsersLimitHost
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R
import app.ui.tabs.OrgInfo

class UserLimitScreenDialog : DialogFragment(), UserLimitScreenView {

    private lateinit var binding: DialogUsersLimitWarningBinding

    @InjectPresenter
    lateinit var presenter: UserLimitScreenPresenter

    private var limitValue: Int? = null
    private var usedValue: Int? = null

    private fun getLimitListener(): DialogHost? = (activity as? DialogHost)
    private fun getUsersLimitHost(): UsersLimitHost? = (activity as? UsersLimitHost)

    // Moxy receives the instance injected by Dagger in onCreate.
    @ProvidePresenter
    fun providePresenter(): UserLimitScreenPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so that the lateinit presenter is set before providePresenter or
        // onViewCreated reads it.
        ComponentManager.instance().trialComponent.inject(this)

        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL, so the theme alone gives the full-screen look.
        setStyle(0, R.style.FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(DialogUsersLimitWarningBinding::class, inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Releases the trial component obtained in onCreate, tying it to the view's lifetime.
        ComponentManager.instance().releaseTrialComponent()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            logo.setClickListener { getLimitListener()?.onOrganizationClick() }
            orgName.setClickListener { getLimitListener()?.onOrganizationClick() }
            // With limitValue 10 and usedValue 12, the template receives the strings "10" and
            // "12".
            description.text = getString(R.string.billing_issue_user_limit_subtitle,
                    limitValue.toString(),
                    usedValue.toString())
            with(positiveActionButton) {
                // Both action buttons appear only when the dialog is cancelable, so a
                // non-cancelable dialog shows neither of them.
                this.visibility = if (isCancelable) View.VISIBLE else View.GONE
                this.setClickListener { getUsersLimitHost()?.onPositiveAction() }
            }
            with(negativeActionButton) {
                this.visibility = if (isCancelable) View.VISIBLE else View.GONE
                this.setClickListener { getUsersLimitHost()?.onNegativeAction() }
            }
        }
        // Attaching after the binding is ready matters because the first attach triggers
        // onFirstViewAttach, whose setOrg writes into binding.
        presenter.attachView(this)

    }

    override fun setOrg(org: OrgInfo) {
        // The item exists only to feed loadOtherAvatar, using the cropped avatar when there is
        // one.
        SpaceOrganizationItem(org.title, org.avatar?.cropped, false)
                .also {
                    with(binding) {
                        this.logo.loadOtherAvatar(it)
                        this.orgName.text = org.title
                    }
                }
    }

    companion object {
        /**
         * The values are set before the dialog is shown because onViewCreated reads them while it
         * fills the view.
         */
        fun create(isCancelable: Boolean, limitValue: Int, usedValue: Int) =
                UserLimitScreenDialog().apply {
                    this.isCancelable = isCancelable
                    this.limitValue = limitValue
                    this.usedValue = usedValue
                }
    }
}
