/*
 * Shows the organisation questionnaire as a list and forwards user actions to the presenter. The
 * presenter pushes each step's items through setItems. Any PrimaryButtonItem is split off from
 * them and shown as the fixed next button below the list. Taps on that button, on the close menu
 * item and on some list delegates all call back into the presenter. When the fragment stops, it
 * asks the presenter to save completion.
 */
package com.obvolia.android.ui.login.questionnaire

import android.os.Bundle
import android.view.View
import app.adapter.model.ListItem
import app.adapter.model.ListUpdateAdapter
import adapterdelegates.PlaceholderDelegate.createDelegate as createEmojiDelegate
import app.emoji.model.HostAwareFragment
import app.extensions.KeyboardUtils
import app.extensions.ViewBindingProperty
import app.extensions.setClickListener
import app.extensions.setOnMenuItemDebouncedClickListener
import app.quiz.items.PrimaryButtonItem
import adapterdelegates.ButtonDelegates
import adapterdelegates.CheckableDelegate
import adapterdelegates.CheckableDelegates
import adapterdelegates.HighlightDelegates
import adapterdelegates.ImageDelegate
import adapterdelegates.MarginDelegate
import adapterdelegates.RatingDelegates
import adapterdelegates.TextDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.orgCreateComponent
import app.ui.binding.FragmentOrgQuestionnaireBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R

class OrgQuestionnaireFragment :
    HostAwareFragment(R.layout.fragment_org_questionnaire), IOrgQuestionnaireView {

    companion object {
        fun newInstance() = OrgQuestionnaireFragment()
    }

    /**
     * Filled in by Moxy through the binder, which calls injectPresenter, so it is not read before
     * Moxy has set it.
     */
    @InjectPresenter
    lateinit var presenter: OrgQuestionnairePresenter

    @ProvidePresenter
    fun injectPresenter(): OrgQuestionnairePresenter {
        // Injection assigns the presenter field; returning it hands the Dagger-built instance to
        // Moxy.
        ComponentManager.instance().orgCreateComponent.inject(this)
        return presenter
    }

    private val binding: FragmentOrgQuestionnaireBinding by ViewBindingProperty(
        FragmentOrgQuestionnaireBinding::bind
    )

    /**
     * Lazy, so the delegates, which capture presenter, are built on first use in onViewCreated,
     * after the presenter is bound.
     */
    private val adapter by lazy { QuestionnaireDelegateAdapter() }

    override fun onStop() {
        // Runs before super.onStop, while the presenter is still reachable.
        presenter.saveCompletion()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setOnMenuItemDebouncedClickListener {
                // Only the close item finishes the questionnaire; returning false for other items
                // leaves them unhandled.
                if (it.itemId == R.id.action_close) {
                    presenter.completeQuestionnaire()
                    return@setOnMenuItemDebouncedClickListener true
                }
                false
            }
            recyclerView.adapter = adapter
            activity?.let { KeyboardUtils.hideKeyboard(it) }
            nextButton.setClickListener {
                presenter.submitStep()
            }
        }
    }

    override fun setItems(items: List<ListItem>) {
        // The primary button is shown below the list instead of inside it
        val button = items.filterIsInstance<PrimaryButtonItem>().toSet().firstOrNull()
        // minus drops every element equal to any button item, so no button is ever drawn inside
        // the list.
        val itemsWithoutButton = items.minus(items.filterIsInstance<PrimaryButtonItem>().toSet())
        adapter.submitList(itemsWithoutButton)
        activity?.let { KeyboardUtils.hideKeyboard(it) }
        // With no button in the list, nextButton keeps whatever visibility and text it already
        // had.
        button?.let { renderNextButton(it) }
    }

    private fun renderNextButton(button: PrimaryButtonItem) {
        with(binding.nextButton) {
            visibility = View.VISIBLE
            val textId = button.textId
            val text = button.text
            // A resource id wins over literal text; if both are null, the previous label stays.
            if (textId != null) setText(textId) else if (text != null) setText(text)
        }
    }

    /**
     * The delegate manager picks a delegate for each item; the button delegate and the single
     * checkable delegate receive lambdas that submit the current step.
     */
    inner class QuestionnaireDelegateAdapter : ListUpdateAdapter() {

        init {
            delegatesManager.apply {
                addDelegate(TextDelegate() as AdapterDelegate<List<ListItem>>)
                addDelegate(RatingDelegates.create())
                addDelegate(HighlightDelegates.create())
                addDelegate(ImageDelegate.createDelegate())
                addDelegate(createEmojiDelegate())
                addDelegate(ButtonDelegates.create { presenter.submitStep() })
                addDelegate(CheckableDelegate.createDelegate { presenter.submitStep() })
                addDelegate(CheckableDelegates.create())
                addDelegate(MarginDelegate.createDelegate())
            }
        }
    }
}
