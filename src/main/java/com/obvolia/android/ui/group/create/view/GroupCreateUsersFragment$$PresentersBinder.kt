/*
 * Tells Moxy how to fill GroupCreateUsersFragment's two presenter fields. getPresenterFields
 * returns one PresenterField per field, naming the field and its presenter class with a null tag.
 * For each field, providePresenter calls the fragment's matching @ProvidePresenter method, and
 * bind casts the result back and stores it in the field.
 */
package com.obvolia.android.ui.group.create.view

import com.obvolia.android.ui.common.select_user.SelectUserPresenter
import com.obvolia.android.ui.group.create.presenter.GroupCreateUsersPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

// Moxy locates this class by its name
class `GroupCreateUsersFragment$$PresentersBinder` : PresenterBinder<GroupCreateUsersFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in GroupCreateUsersFragment>> {
        // presenter is listed first; the fragment's createSelectUserPresenter relies on the
        // injection done by createPresenter.
        return mutableListOf<PresenterField<in GroupCreateUsersFragment>>().apply {
            add(PresenterFieldBinding())
            add(SelectUserPresenterFieldBinding())
        }
    }

    inner class PresenterFieldBinding : PresenterField<GroupCreateUsersFragment>(
        "presenter", null, GroupCreateUsersPresenter::class.java
    ) {
        override fun bind(target: GroupCreateUsersFragment, presenter: MvpPresenter<*>?) {
            setPresenter(target, presenter)
        }

        override fun providePresenter(target: GroupCreateUsersFragment) = createPresenter(target)

        fun setPresenter(
            target: GroupCreateUsersFragment,
            presenter: MvpPresenter<*>?
        ) {
            // A null or differently typed presenter makes this cast throw.
            target.presenter = presenter as GroupCreateUsersPresenter
        }

        fun createPresenter(
            delegated: GroupCreateUsersFragment
        ): MvpPresenter<*> = delegated.createPresenter()
    }

    inner class SelectUserPresenterFieldBinding : PresenterField<GroupCreateUsersFragment>(
        "selectUserPresenter", null, SelectUserPresenter::class.java
    ) {
        override fun bind(target: GroupCreateUsersFragment, presenter: MvpPresenter<*>?) {
            setSelectUserPresenter(target, presenter)
        }

        override fun providePresenter(target: GroupCreateUsersFragment) = createSelectUserPresenter(target)

        fun setSelectUserPresenter(
            target: GroupCreateUsersFragment,
            presenter: MvpPresenter<*>?
        ) {
            // The same cast rule as in setPresenter applies here.
            target.selectUserPresenter = presenter as SelectUserPresenter
        }

        fun createSelectUserPresenter(
            delegated: GroupCreateUsersFragment
        ): MvpPresenter<*> = delegated.createSelectUserPresenter()
    }
}
