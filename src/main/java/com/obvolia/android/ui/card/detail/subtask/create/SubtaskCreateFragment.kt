/*
 * Shows a bottom sheet that creates a subtask on the card whose id arrives in the fragment
 * arguments. Typing in the title and description, and the toolbar save action, go straight to
 * SubtaskCreatePresenter. Assignee, estimate and execution picks made in the Compose screen reach
 * the presenter as effects of the shared AssigneeViewModel. The presenter answers through
 * ISubtaskCreateView to show errors, toggle the progress bar and hide the keyboard. Build the
 * fragment with newInstance so the card id argument exists before cardId or providePresenter reads
 * it.
 */
package com.obvolia.android.ui.card.detail.subtask.create

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.assignee.AssigneeViewModel
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.ui.card.detail.ICardDetailView
import app.ui.binding.SubtaskCreateBinding
import app.dialog.BottomSheetFragment as BaseBottomSheetFragment
import app.extensions.KeyboardUtils
import app.extensions.inflateBinding
import app.extensions.showFragmentToastText
import app.emoji.model.applyInsetsPadding
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import moxy.presenter.InjectPresenter
import net.obvolia.android.R
import subtask.ui.compose.SubtaskCreateScreenDestination
import app.theme.MainTheme

class SubtaskCreateFragment : BaseBottomSheetFragment(), ISubtaskCreateView {
    /**
     * Set by the inject(this) call in providePresenter, and the lazy viewModel delegate reads it
     * on first access, so that injection must run before viewModel is used.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: SubtaskCreateBinding

    private val viewModel: AssigneeViewModel by viewModels { viewModelFactory }

    /**
     * Read on every access; requireArguments throws if the fragment has no arguments, and a
     * missing key gives 0.
     */
    private val cardId: Long
        get() = requireArguments().getLong("CARD_ID")

    @InjectPresenter
    lateinit var presenter: SubtaskCreatePresenter

    /**
     * Injects this fragment through the card component for cardId, which fills presenter and
     * viewModelFactory, then returns the injected presenter for the binder to hand to Moxy.
     */
    fun providePresenter(): SubtaskCreatePresenter {
        return ComponentManager.instance().getCardComponent(cardId).inject(this).run {
            presenter
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit, so every other use must come after this call.
        binding = inflateBinding(SubtaskCreateBinding::class, inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        // The keyboard is hidden before the base pause runs, while binding and activity are still
        // usable.
        hideKeyboard()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        KeyboardUtils.setupKeyboard(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts listening to viewModel effects before the Compose screen that emits them through
        // the same viewModel is set up.
        collectCardState()

        binding.run {
            root.applyInsetsPadding(top = true, bottom = true)

            composeView.setContent {
                MainTheme {
                    // Passing this fragment's viewModel is what lets picks made in the Compose
                    // screen reach collectCardState.
                    SubtaskCreateScreenDestination(viewModel)
                }
            }

            setupToolbar()

            setupTitleInput()

            // Every edit sends the whole current description text to the presenter.
            descriptionInput.addTextChangedListener(afterTextChanged = {
                presenter.setDescription(it)
            })
        }
    }

    private fun collectCardState() {
        lifecycleScope.launch {
            viewModel.effects.collectLatest {
                when (it) {
                    is ICardDetailView.Action.NewAssignee -> {
                        presenter.setAssignee(it.user)
                    }

                    is ICardDetailView.Action.NewEstimateTime -> {
                        presenter.setEstimation(it.estimate)
                    }

                    is ICardDetailView.Action.NewExecution -> {
                        presenter.applyComponents(it.value)
                    }

                    // The view model emits only the three actions above.
                    else -> {}
                }
            }
        }
    }

    private fun setupToolbar() {
        binding.toolbar.run {
            setTitle(R.string.subtask_new_title)

            inflateMenu(R.menu.subtask_create_menu)

            setOnMenuItemClickListener { item ->
                return@setOnMenuItemClickListener when (item.itemId) {
                    R.id.action_save -> {
                        // Hides the keyboard from the title field, then asks the presenter to
                        // create the subtask from the values it has collected so far.
                        KeyboardUtils.hideKeyboard(context, binding.titleInput)
                        presenter.createSubtask()
                        true
                    }
                    else -> false
                }
            }
        }
    }

    private fun setupTitleInput() {
        binding.run {
            titleInput.run {
                // Focus starts in the title so typing goes there first.
                requestFocus()
                imeOptions = EditorInfo.IME_ACTION_DONE
                // Plain text with sentence capitalization; setRawInputType sets only the
                // keyboard's input type without changing how the field transforms its text.
                setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
                // Done moves focus to the description and consumes the event; other actions return
                // false for default handling.
                setOnEditorActionListener { v, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        binding.descriptionInput.requestFocus()

                        true
                    } else false
                }

                addTextChangedListener(
                    afterTextChanged = { text ->
                        this@SubtaskCreateFragment.presenter.setTitle(text)

                        // Move on to the description once the title reaches 100 characters
                        if ((text?.length ?: 0) >= 100) {
                            // At 99 characters focus stays; at 100 or more, including a paste that
                            // jumps past 100, focus moves; null text counts as 0.
                            binding.descriptionInput.requestFocus()
                        }
                    }
                )
            }
        }
    }

    override fun showError(throwable: Throwable) {
        showFragmentToastText(throwable.localizedMessage)
    }

    override fun toggleLoader(loading: Boolean) {
        // GONE also removes the progress view from layout while loading is false.
        binding.progress.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun hideKeyboard() {
        // If the fragment is no longer attached to an activity, this returns without hiding
        // anything.
        KeyboardUtils.hideKeyboard(activity ?: return, binding.descriptionInput)
    }

    companion object {
        fun newInstance(cardId: Long): SubtaskCreateFragment {
            val commentEditFragment = SubtaskCreateFragment()
            val args = Bundle()
            // The key must match the one cardId reads, or cardId and the card component lookup get
            // 0.
            args.putLong("CARD_ID", cardId)
            commentEditFragment.arguments = args
            return commentEditFragment
        }
    }
}
