/*
 * Full-screen dialog about the trial that shows the organization's avatar and name, supplied by
 * TrialFullScreenPresenter through setOrg. create stores an optional title, message and action
 * callback in instance fields, not in the fragment's arguments. The trial component is injected in
 * onCreate and released in onDestroyView. onViewCreated wires the click handlers and text, then
 * attaches the view to the presenter by hand.
 */
package com.obvolia.android.ui.trial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import app.files.items.SpaceOrganizationItem
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.trialComponent
import app.ui.binding.TrialExpiredWarningDialogBinding
import app.extensions.inflate2
import app.extensions.loadOtherAvatar
import app.extensions.setClickListener
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R
import app.ui.tabs.OrgInfo
import trialui.DialogHost

class TrialFullScreenDialog : DialogFragment(), TrialFullScreenView {

    companion object Factory {
        /**
         * A null res leaves the layout's own text in place; a null onActionClick hides both the
         * back and the action button.
         */
        internal fun create(
                @StringRes titleRes : Int? = null,
                @StringRes messageRes : Int? = null,
                cancelable: Boolean = true,
                onActionClick: (() -> Unit)? = null): TrialFullScreenDialog {
            return TrialFullScreenDialog()
                    .apply {
                        this.titleRes = titleRes
                        this.messageRes = messageRes
                        this.onActionClick = onActionClick
                        this.isCancelable = cancelable
                    }
        }
    }

    /**
     * Set in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: TrialExpiredWarningDialogBinding

    @Inject
    @InjectPresenter
    lateinit var presenter: TrialFullScreenPresenter

    private var titleRes : Int? = null
    private var messageRes : Int? = null
    private var onActionClick: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        val componentManager = ComponentManager.instance()
        // Injection precedes super.onCreate so the presenter field is set before later lifecycle
        // steps read it.
        componentManager.trialComponent.inject(this)
        super.onCreate(savedInstanceState)
        // setStyle after super.onCreate still takes effect because the dialog itself is built
        // later, in onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TrialExpiredWarningDialogBinding::class.inflate2(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        val componentManager = ComponentManager.instance()
        componentManager.releaseTrialComponent()
        super.onDestroyView()
    }

    @ProvidePresenter
    fun presenterForBinding() : TrialFullScreenPresenter = presenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // Logo and name both forward to the host activity only if it implements DialogHost;
            // otherwise the tap does nothing.
            logo.setClickListener { (activity as? DialogHost)?.onOrgClick() }
            orgName.setClickListener { (activity as? DialogHost)?.onOrgClick() }

            back.apply {
                // Visible only when create got a callback; create(onActionClick = null) makes back
                // and action button both GONE.
                visibility = onActionClick?.let { View.VISIBLE } ?: View.GONE
                setClickListener { dismiss() }
            }

            positiveActionButton.apply {
                visibility = onActionClick?.let { View.VISIBLE } ?: View.GONE
                // The dialog is not dismissed here; what happens is left to the callback.
                setClickListener { onActionClick?.invoke() }
            }

            // getText returns the resource as CharSequence, keeping any styling.
            titleRes?.let { title.text = getText(it) }
            messageRes?.let { description.text = getText(it) }
        }

        // Attached after the views are wired, so a setOrg delivered on attach finds binding ready.
        presenter.attachView(this@TrialFullScreenDialog)
    }


    override fun setOrg(org: OrgInfo) {
        // The avatar uses the cropped URL when the org has an avatar, and null otherwise.
        val orgItem = SpaceOrganizationItem(
            name = org.title,
            avatarUrl = org.avatar?.cropped,
            isKebabed = false
        )
        binding.logo.loadOtherAvatar(orgItem)
        binding.orgName.text = org.title
    }
}
