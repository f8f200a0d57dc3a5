/*
 * Tells Moxy how to fill GroupInviteFragment's two presenter properties. Each binding names a
 * property and gives its presenter class. To create the presenter, it calls the fragment's
 * matching provider method. It then casts the result and assigns it back to the property.
 */
package com.obvolia.android.ui.groupinvite

import com.obvolia.android.ui.common.select_user.SelectUserPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `GroupInviteFragment$$PresentersBinder` : PresenterBinder<GroupInviteFragment>() {

    /**
     * Every binding in this list gets a presenter. A presenter property left out of the list would
     * stay unassigned.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in GroupInviteFragment>> {
        return mutableListOf(PresenterFieldBinding(), SelectUserFieldBinding())
    }

    inner class PresenterFieldBinding : PresenterField<GroupInviteFragment>(
        "presenter",
        null,
        GroupInviteFragmentPresenter::class.java
    ) {

        override fun bind(
            t: GroupInviteFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast holds because providePresenter below always returns a
            // GroupInviteFragmentPresenter.
            t.presenter = presenter as GroupInviteFragmentPresenter
        }

        override fun providePresenter(delegateTagS: GroupInviteFragment): MvpPresenter<*> {
            return delegateTagS.providePresenter()
        }
    }

    inner class SelectUserFieldBinding : PresenterField<GroupInviteFragment>(
        "selectUserPresenter",
        null,
        SelectUserPresenter::class.java
    ) {

        override fun bind(
            t: GroupInviteFragment,
            presenter: MvpPresenter<*>
        ) {
            t.selectUserPresenter = presenter as SelectUserPresenter
        }

        override fun providePresenter(delegateTagS: GroupInviteFragment?): MvpPresenter<*> {
            // provideSelectUserPresenter returns the fragment's lateinit selectUserPresenter. That
            // property must already hold a value when this runs, or reading it throws
            // UninitializedPropertyAccessException.
            return delegateTagS!!.provideSelectUserPresenter()
        }
    }
}
