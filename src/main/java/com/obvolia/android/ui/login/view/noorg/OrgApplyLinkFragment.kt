/*
 * Screen where the user types or receives a link and submits it to join. Every text edit streams
 * to OrgApplyLinkPresenter, and the join button submits the field's current text. OrgUserPresenter
 * supplies the user's name and avatar and logs out after a confirmation dialog. Both presenters
 * call back through the view methods to enable the button, show loading, hide the keyboard and
 * show toasts. A link passed to newInstance travels in the arguments under "LINK" and is written
 * into the field after the stream is bound.
 */
package com.obvolia.android.ui.login.view.noorg

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.jakewharton.rxbinding3.widget.textChanges
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.orgCreateComponent
import com.obvolia.android.ui.login.presenter.neworg.OrgApplyLinkPresenter
import com.obvolia.android.ui.login.presenter.neworg.OrgUserPresenter
import app.emoji.model.AvatarDelegate
import app.emoji.model.HostAwareFragment
import app.ui.binding.OrgApplyLinkBinding
import app.extensions.FragmentViewBindingProperty
import app.extensions.hideKeyboard
import app.extensions.setClickListener
import app.extensions.showFragmentToastRes
import app.extensions.showFragmentToastText
import app.extensions.showKeyboard
import app.extensions.withArguments
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R

class OrgApplyLinkFragment : HostAwareFragment(R.layout.fragment_org_apply_link), IOrgApplyLinkView, IOrgUserView {

    @InjectPresenter
    lateinit var presenter: OrgApplyLinkPresenter

    @InjectPresenter
    lateinit var orgUserPresenter: OrgUserPresenter

    @ProvidePresenter
    fun providePresenter(): OrgApplyLinkPresenter {
        // The injection fills both presenter and orgUserPresenter, and the binder later assigns
        // the returned instance back to the same property.
        ComponentManager.instance().orgCreateComponent.inject(this)
        return presenter
    }

    // Relies on the injection done in providePresenter(), which is bound first.
    @ProvidePresenter
    fun provideOrgUserPresenter() = orgUserPresenter

    private val binding by FragmentViewBindingProperty(this, OrgApplyLinkBinding::class)

    /**
     * Returns null when there are no arguments or when newInstance got a null link, because that
     * key is then never stored.
     */
    private fun getLink() = arguments?.get("LINK") as String?

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { presenter.cancelLink() }
    }

    private fun setupListeners() = binding.run {
        // RxBinding's textChanges emits the current text on subscription as well as on each edit.
        presenter.bindLinkInput(linkEditText.textChanges())

        joinButton.setClickListener {
            // Reads the field at click time instead of relying on the last value the stream
            // emitted.
            presenter.submitLink("${linkEditText.text}")
        }

        userAvatar.setClickListener { showLogoutDialog() }
        userName.setClickListener { showLogoutDialog() }

        // The link is set after binding, so the prefilled text goes through the same stream as
        // typed text.
        if (getLink() != null) {
            linkEditText.setText(getLink())
        }
    }

    private fun showLogoutDialog() {
        // No dialog is shown while the fragment has no context.
        val context = context ?: return
        val dialog = AlertDialog.Builder(context).setMessage(R.string.profile_logout_confirm)
            ?.setTitle(R.string.profile_logout)
            ?.setPositiveButton(android.R.string.yes) { dialog, _ ->
                orgUserPresenter.logout()
                dialog.dismiss()
            }
            ?.setNegativeButton(android.R.string.no) { dialog, _ ->
                dialog.dismiss()
            }?.create()
        dialog?.show()
    }

    override fun enableButton(enable: Boolean) {
        binding.joinButton.isEnabled = enable
    }

    override fun hideKeyboard() {
        activity?.hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.showKeyboard(binding.linkEditText)
        setupToolbar()
        setupListeners()
    }

    override fun setUser(fullName: String, avatarOptions: AvatarDelegate.AvatarOptions?): Unit = binding.run {
        userName.setText(fullName)
        // With null options only the name changes, and the avatar view is left as it was.
        avatarOptions?.let {
            AvatarDelegate.createBuilder()
                .setOptions(it)
                .setView(userAvatar)
                .setFontSize(10)
                .build()
                .updateAvatar(false)
        }
    }

    override fun showError(error: Int) {
        showFragmentToastRes(error)
    }

    override fun showLoading(show: Boolean) {
        binding.progressLayer.progressLayer.isVisible = show
    }

    override fun showToast(text: String) {
        showFragmentToastText(text)
    }

    companion object {

        fun newInstance(link: String?): OrgApplyLinkFragment {
            // A null link leaves the arguments without "LINK", so the field starts empty.
            return OrgApplyLinkFragment().withArguments { link?.let { putString("LINK", it) } }
        }
    }
}
