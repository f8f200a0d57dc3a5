/*
 * Renders the screen a signed-in user sees while their request to join an organization awaits the
 * owner's approval. Two Moxy presenters push data into the view methods: the pending presenter
 * supplies the organization info and navigation, and the user presenter supplies the user's name
 * and avatar and handles logout. The fragment only draws what it receives and sends close and
 * logout actions back. Both presenters come from the provider methods at the bottom, where a
 * Dagger component fills the lateinit presenter fields. The provider for the user presenter
 * returns a field that only the pending provider's injection fills.
 */
package com.obvolia.android.ui.login.view.noorg

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.app.GlideApp
import com.obvolia.android.ui.login.presenter.neworg.OrgPendingPresenter
import com.obvolia.android.ui.login.presenter.neworg.OrgUserPresenter
import app.emoji.model.AvatarDelegate
import app.emoji.model.HostAwareFragment
import app.emoji.model.MainMenuListener
import app.ui.binding.OrgPendingBinding as FragmentOrgPendingBinding
import app.extensions.FragmentViewBindingProperty
import app.extensions.setClickListener
import app.extensions.showFragmentToastText
import app.ui.tabs.OrgInfo
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R

class OrgPendingFragment :
    HostAwareFragment(R.layout.fragment_org_pending),
    IOrgPendingView,
    IOrgUserView,
    MainMenuListener {

    @InjectPresenter
    lateinit var presenter: OrgPendingPresenter

    @InjectPresenter
    lateinit var orgUserPresenter: OrgUserPresenter

    private val binding by FragmentViewBindingProperty(this, FragmentOrgPendingBinding::class)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.userAvatar.setClickListener {
            showLogoutConfirm()
        }
        binding.userName.setClickListener {
            showLogoutConfirm()
        }
    }

    /**
     * Closing from the host's main menu goes to the pending presenter, which decides where back
     * leads.
     */
    override fun onClose() {
        presenter.goBack()
    }

    override fun setUser(fullName: String, avatarOptions: AvatarDelegate.AvatarOptions?) {
        binding.userName.text = fullName
        // When no avatar options arrive, only the name changes and the avatar view keeps whatever
        // it showed before.
        avatarOptions?.let { options ->
            AvatarDelegate.createBuilder()
                .setOptions(options)
                .setView(binding.userAvatar)
                .setFontSize(10)
                .build()
                .updateAvatar(false)
        }
    }

    override fun showLoading(show: Boolean) {
        // The progress overlay is an included layout, so its root view is reached through a nested
        // binding of the same name.
        binding.progressLayer.progressLayer.isVisible = show
    }

    override fun fillOrgInfo(org: OrgInfo) {
        binding.orgName.text = org.name
        binding.orgName.isSelected = true

        // The image is loaded only when the avatar has a cropped URL; Glide tied to this fragment
        // stops the load when the fragment is destroyed.
        org.avatar?.cropped?.let {
            GlideApp
                .with(this)
                .load(it)
                .transform(RoundedCorners(4 * 2))
                .into(binding.orgAvatar)
        }
        // Visibility depends on the avatar object alone, so an avatar without a cropped image
        // leaves the view shown but not loaded by this call.
        binding.orgAvatar.isVisible = org.avatar != null

        // The format string takes the owner's name first and the organization name second.
        binding.approveText.text = getString(
            R.string.organization_waiting_approve,
            org.ownerName,
            org.name
        )
    }

    override fun showToast(text: String) {
        showFragmentToastText(text)
    }

    private fun showLogoutConfirm() {
        // With no attached context the tap is ignored and no dialog is shown.
        context?.let { c ->
            AlertDialog
                .Builder(c)
                .setMessage(R.string.profile_logout_confirm)
                ?.setTitle(R.string.profile_logout)
                ?.setPositiveButton(android.R.string.yes) { dialog, _ ->
                    orgUserPresenter.logout()
                    dialog.dismiss()
                }
                ?.setNegativeButton(android.R.string.no) { dialog, _ ->
                    dialog.dismiss()
                }
                ?.create()
                ?.show()
        }
    }

    companion object {
        fun newInstance(): OrgPendingFragment = OrgPendingFragment()
    }

    // Injects the presenters through the org-create component before Moxy takes them.
    @ProvidePresenter
    fun providePendingPresenter(): OrgPendingPresenter {
        ComponentManager.instance().getOrgCreateComponent().inject(this)
        return presenter
    }

    /**
     * This works only after the pending provider has run its injection; until then, reading the
     * lateinit field throws.
     */
    @ProvidePresenter
    fun provideOrgUserPresenter(): OrgUserPresenter = orgUserPresenter
}
