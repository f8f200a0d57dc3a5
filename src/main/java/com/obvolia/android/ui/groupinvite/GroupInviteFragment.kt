/*
 * Screen for inviting selected users into a group as members or guests, built on the shared
 * user-selection fragment. newInstance writes the group id and member type into the arguments
 * bundle, and the properties below read them back. Moxy gets the invite presenter through
 * providePresenter, which first runs the group-scoped injection and then passes the member type to
 * it. The toolbar's send item calls presenter.sendInvites, and the presenter enables or disables
 * that item through enableSendButton. Closing goes through the presenter so that the selection is
 * cleared before the screen is left.
 */
package com.obvolia.android.ui.groupinvite

import android.os.Bundle
import android.view.View
import app.emoji.model.MainMenuListener
import app.extensions.showFragmentToastText
import app.model.member.MemberType
import app.selectuser.SelectUserFragment
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.ui.common.select_user.SelectUserPresenter
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R

class GroupInviteFragment : SelectUserFragment(), IGroupInviteView, MainMenuListener {

    /**
     * Falls back to 0 when the fragment has no arguments or the key is missing.
     */
    private val groupId: Long
        get() = arguments?.getLong(GROUP_PARAM, 0) ?: 0L

    /**
     * Null when the argument is absent or is not a MemberType. A null type then counts as guests,
     * both in the title and when the presenter sends invites.
     */
    private val usersType: MemberType?
        get() = arguments?.getSerializable(USERS_TYPE) as? MemberType

    @InjectPresenter
    lateinit var presenter: GroupInviteFragmentPresenter

    @InjectPresenter
    lateinit var selectUserPresenter: SelectUserPresenter

    override fun selectUserPresenter() = this.selectUserPresenter

    @ProvidePresenter
    fun providePresenter(): GroupInviteFragmentPresenter {
        // inject(this) is what fills the lateinit presenter property. Reading presenter before
        // this call would throw.
        ComponentManager
            .instance()
            .getGroupSpaceComponent(groupId)
            .inject(this)
        return presenter.also {
            it.setUsersType(usersType)
        }
    }

    /**
     * Hands back the property that injection has already set, rather than building a new
     * presenter.
     */
    @ProvidePresenter
    fun provideSelectUserPresenter() = selectUserPresenter

    private fun setupToolbar() {
        binding.toolbar.also {
            // Any value other than MEMBERS, including null, shows the add-guests title.
            it.setTitle(
                if (usersType == MemberType.MEMBERS) R.string.group_add_members else R.string.group_add_guests
            )
            it.setNavigationOnClickListener { onClose() }
            it.inflateMenu(R.menu.invite_group_menu)
            // Returns true only for the send item, so every other item is reported as not handled.
            it.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.send_action -> {
                        presenter.sendInvites()
                        return@setOnMenuItemClickListener true
                    }
                    else -> return@setOnMenuItemClickListener false
                }
            }
        }
    }

    override fun enableSendButton(enabled: Boolean) {
        // If the menu has no send item yet, findItem returns null and this call changes nothing.
        binding.toolbar.menu.findItem(R.id.send_action)?.isEnabled = enabled
    }

    override fun showToast(text: String) {
        showFragmentToastText(text)
    }

    override fun onClose() {
        presenter.closeScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
    }

    companion object {

        private const val GROUP_PARAM = "GROUP_ID"
        private const val USERS_TYPE = "USERS_TYPE"

        /**
         * Fragment arguments are kept when the fragment is recreated, so the id and type survive
         * configuration changes.
         */
        fun newInstance(groupId: Long, usersType: MemberType): GroupInviteFragment {
            val fragment = GroupInviteFragment()
            val args = Bundle()
            args.putLong(GROUP_PARAM, groupId)
            args.putSerializable(USERS_TYPE, usersType)
            fragment.arguments = args
            return fragment
        }
    }
}
