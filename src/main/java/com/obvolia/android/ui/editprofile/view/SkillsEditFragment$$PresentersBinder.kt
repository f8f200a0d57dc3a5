/*
 * Connects SkillsEditFragment to Moxy's presenter handling. getPresenterFields hands Moxy one
 * descriptor for the fragment's presenter property. Its providePresenter reads the instance from
 * the fragment, and its bind writes the presenter Moxy passes back onto that property. Because
 * providePresenter reads a lateinit property, the fragment's presenter must already be set when it
 * is called.
 */
package com.obvolia.android.ui.editprofile.view

import com.obvolia.android.ui.editprofile.presenter.SkillsEditPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SkillsEditFragment$$PresentersBinder`: PresenterBinder<SkillsEditFragment>() {

    override fun getPresenterFields()
      : MutableList<PresenterField<in SkillsEditFragment>> {
        // Capacity 1 matches the single field added below.
        val presenters =
            ArrayList<PresenterField<in SkillsEditFragment>>(1)

        presenters.add(SkillsPresenterField())

        return presenters
    }

    /**
     * Binder for field 'presenter'
     */
    inner class SkillsPresenterField
        : PresenterField<SkillsEditFragment>(
        "presenter", null, SkillsEditPresenter::class.java
    ) {

        override fun bind(
            target: SkillsEditFragment, presenter: MvpPresenter<*>
        ) = bindPresenter(
            target, presenter
        )

        override fun providePresenter(target: SkillsEditFragment): MvpPresenter<*> =
            providePresenterFor(target)

        fun bindPresenter(
            target: SkillsEditFragment, presenter: MvpPresenter<*>
        ) {
            // The cast throws ClassCastException if Moxy passes a presenter of any other type for
            // this field.
            target.presenter = presenter as SkillsEditPresenter
        }

        fun providePresenterFor(target: SkillsEditFragment): MvpPresenter<*> =
            target.getPresenterForBinder()
    }
}
