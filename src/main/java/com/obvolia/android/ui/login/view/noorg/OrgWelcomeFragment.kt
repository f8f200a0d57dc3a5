/*
 * Renders the screen for a signed-in user who belongs to no organization yet, offering to create
 * one or to join one through an apply link. Two Moxy presenters drive it: the welcome presenter
 * handles close and the two navigation actions, and the user presenter supplies the user's name
 * and avatar and handles logout. Click listeners are bound once the view exists, and taps on the
 * user's avatar or name ask for confirmation before logging out. A Dagger component fills both
 * lateinit presenter fields inside the welcome presenter's provider.
 */
package com.obvolia.android.ui.login.view.noorg

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.ui.login.presenter.neworg.OrgUserPresenter
import com.obvolia.android.ui.login.presenter.neworg.OrgWelcomePresenter
import app.emoji.model.AvatarDelegate
import app.emoji.model.HostAwareFragment
import app.emoji.model.MainMenuListener
import app.ui.binding.FragmentOrgWelcomeBinding
import app.extensions.FragmentViewBindingProperty
import app.extensions.setClickListener
import app.extensions.showFragmentToastText
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R

class OrgWelcomeFragment :
    HostAwareFragment(R.layout.fragment_org_welcome),
    IOrgWelcomeView,
    IOrgUserView,
    MainMenuListener {

    @InjectPresenter
    lateinit var presenter: OrgWelcomePresenter

    @InjectPresenter
    lateinit var orgUserPresenter: OrgUserPresenter

    private val binding by FragmentViewBindingProperty(this, FragmentOrgWelcomeBinding::class)

    /**
     * The close action from the host's main menu is handled by the welcome presenter.
     */
    override fun onClose() {
        presenter.closeScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()
    }

    override fun setUser(fullName: String, avatarOptions: AvatarDelegate.AvatarOptions?) {
        binding.userName.text = fullName
        // Null avatar options update only the name and leave the avatar view as it was.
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
        binding.progressLayer.progressLayer.isVisible = show
    }

    override fun showToast(text: String) {
        showFragmentToastText(text)
    }

    /**
     * Create and join go to the welcome presenter, while the avatar and the name both lead to the
     * same logout prompt.
     */
    private fun bindClickListeners() {
        binding.createOrg.setClickListener {
            presenter.openCreateOrg()
        }
        binding.joinOrg.setClickListener {
            presenter.openApplyLink()
        }
        binding.userAvatar.setClickListener {
            showLogoutConfirm()
        }
        binding.userName.setClickListener {
            showLogoutConfirm()
        }
    }

    private fun showLogoutConfirm() {
        // A detached fragment has no context, so the dialog is then skipped.
        context?.let { c ->
            AlertDialog
                .Builder(c)
                .setMessage(R.string.profile_logout_confirm)
                ?.setTitle(R.string.profile_logout)
                ?.setPositiveButton(android.R.string.yes) { dialog, _ ->
                    orgUserPresenter.logout()
                    // Logout is requested before the dialog closes, and the negative button only
                    // closes it.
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
        fun newInstance(): OrgWelcomeFragment = OrgWelcomeFragment()
    }

    // Injects the presenters through the org-create component before Moxy takes them.
    @ProvidePresenter
    fun providePresenter(): OrgWelcomePresenter {
        ComponentManager.instance().getOrgCreateComponent().inject(this)
        return presenter
    }

    /**
     * This returns the field filled by the injection in the welcome presenter's provider; if this
     * ran first, the uninitialized lateinit field would throw.
     */
    @ProvidePresenter
    fun provideOrgUserPresenter(): OrgUserPresenter = orgUserPresenter
}
