/*
 * Screen built on SelectUserFragment whose toolbar navigation icon and save item both lead to a
 * router exit through GroupCreateUsersPresenter. Both presenter fields come from Dagger and are
 * handed to Moxy through the @ProvidePresenter methods.
 */
package com.obvolia.android.ui.group.create.view

import android.os.Bundle
import android.view.View
import app.emoji.model.MainMenuListener
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.groupCreateComponent
import com.obvolia.android.ui.common.select_user.SelectUserPresenter
import com.obvolia.android.ui.group.create.presenter.GroupCreateUsersPresenter
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R
import app.selectuser.SelectUserFragment

class GroupCreateUsersFragment : SelectUserFragment(), GroupCreateUsersView, MainMenuListener {

    @Inject
    @InjectPresenter
    lateinit var presenter: GroupCreateUsersPresenter

    @Inject
    @InjectPresenter
    lateinit var selectUserPresenter: SelectUserPresenter

    /**
     * Overrides the base class hook with the injected selection presenter.
     */
    override fun selectUserPresenter() = selectUserPresenter

    @ProvidePresenter
    fun createPresenter(): GroupCreateUsersPresenter {
        // Fills both fields at once, so createSelectUserPresenter, which only returns its field,
        // needs this to run first.
        ComponentManager.instance().groupCreateComponent.inject(this)
        return presenter
    }

    @ProvidePresenter
    fun createSelectUserPresenter() = selectUserPresenter

    override fun onClose() {
        // Back from the toolbar and from onClose both end in router.exit().
        presenter.goBack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            setTitle(R.string.group_add_members)
            setNavigationOnClickListener {
                onClose()
            }
            inflateMenu(R.menu.save_menu)
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.action_save -> {
                        presenter.closeGroupCreate()
                        true
                    }
                    else -> return@setOnMenuItemClickListener false
                }
            }
        }
    }

}
