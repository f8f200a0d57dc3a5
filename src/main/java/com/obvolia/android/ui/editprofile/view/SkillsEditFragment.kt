/*
 * Lets the user edit the skills on a profile. The fragment renders state that SkillsEditPresenter
 * pushes through the ISkillsEditView callbacks, and it forwards chip clicks, result clicks, search
 * text and the OK button back to the presenter. onCreate runs injection before super.onCreate.
 * onViewCreated then builds the toolbar, the result list and the search wiring. The user's current
 * skills appear as chips, while search results fill a RecyclerView through SkillAdapter. Progress
 * is shown either as an inline bar or as a dialog that is found again by its tag to dismiss it.
 */
package com.obvolia.android.ui.editprofile.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.contacts.ui.BaseSkillItem
import app.contacts.ui.FoundSkillItem
import app.contacts.ui.NewSkillItem
import app.contacts.ui.NotFoundSkillItem
import app.contacts.ui.SkillAdapter
import app.emoji.model.HostAwareFragment
import app.emoji.model.ProgressDialogFragment
import app.extensions.FragmentViewBindingProperty
import app.extensions.hideKeyboard
import app.extensions.inflate2
import app.extensions.setClickListener
import app.extensions.showDialog
import app.extensions.showFragmentToastText
import com.jakewharton.rxbinding3.appcompat.queryTextChanges
import app.ui.binding.FragmentProfileSkillsEditBinding
import app.ui.binding.SkillChipEditBinding
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.editProfileComponent
import com.obvolia.android.models.db.SkillModel
import com.obvolia.android.ui.editprofile.presenter.SkillsEditPresenter
import moxy.presenter.InjectPresenter
import net.obvolia.android.R

class SkillsEditFragment: HostAwareFragment(R.layout.fragment_profile_skills_edit),
                          ISkillsEditView {

    @InjectPresenter
    lateinit var presenter: SkillsEditPresenter
    /**
     * Created in setupViews, so setFoundSkills must not be called before onViewCreated or the
     * lateinit access throws.
     */
    lateinit var adapter: SkillAdapter
    private val bindingDelegate = FragmentViewBindingProperty(
        this, FragmentProfileSkillsEditBinding::class
    )
    private val binding: FragmentProfileSkillsEditBinding by bindingDelegate

    // Supplies the injected presenter to the presenter binder
    fun getPresenterForBinder(): SkillsEditPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so injected members are set before the base
        // fragment's creation logic runs.
        ComponentManager
            .instance()
            .editProfileComponent
            .inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupViews()
    }

    override fun onStop() {
        // Hides the soft keyboard whenever the screen stops; if the fragment has no activity,
        // nothing happens.
        activity?.let { hideKeyboard(it) }
        super.onStop()
    }

    override fun setUserSkills(skills: List<SkillModel>) {
        // Every chip is rebuilt from scratch, so the list passed in is the full set rather than a
        // change; an empty list leaves no chips.
        binding.chipsInput.removeAllViews()
        for (skill in skills) {
            val root = binding.root
            val chip = inflate2(
                SkillChipEditBinding::class, LayoutInflater.from(root.context), root, false
            )
            chip.skillTitle.text = skill.title
            // Each listener captures its own skill, so a click reports exactly that model to the
            // presenter.
            chip.root.setClickListener {
                presenter.onUserSkillClicked(skill)
            }
            binding.chipsInput.addView(chip.root)
        }

        // Clears the search box after the chips change; the changed text is also emitted on the
        // queryTextChanges stream the presenter observes.
        binding.newSkillEdit.setQuery("", true)
    }

    override fun setFoundSkills(skills: List<FoundSkillItem>) {
        // The panel stays visible when the query is non-empty even with no matches, so the
        // not-found and new-skill rows can show; it hides only when both results and query are
        // empty.
        binding.foundSkillsLayout.visibility =
            if (skills.isNotEmpty() || binding.newSkillEdit.query.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // The list always ends with a NewSkillItem for the current query. For example, the query
        // "kot" with no matches yields two rows, NotFoundSkillItem then NewSkillItem("kot").
        adapter.submitList(
            if (skills.isNotEmpty()) {
                skills
            } else {
                listOf(NotFoundSkillItem())
            } + NewSkillItem(title = binding.newSkillEdit.query.toString())
        )
        // Returns to the top so a new result set starts at its first row.
        binding.foundSkills.scrollToPosition(0)
    }

    override fun showToast(message: String) =
        showFragmentToastText(message)

    override fun showProgressBar() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        binding.progressBar.visibility = View.GONE
    }

    override fun showProgressDialog(tag: String, message: Int) {
        showDialog(
            ProgressDialogFragment.newInstance(
                getString(message)
            ), fragmentManager, tag
        )
    }

    override fun hideProgressDialog(tag: String) {
        // The as? cast gives null if no fragment has that tag or it is another type, and then
        // nothing is dismissed.
        val dialog = fragmentManager?.findFragmentByTag(tag) as? ProgressDialogFragment
        dialog?.dismiss()
    }

    private fun setupToolbar() {
        binding.toolbar.setTitle(R.string.profile_edit_skills)
    }

    private fun setupViews() {
        // The new-skill row resends the current query text to onSearchQueryChanged; result rows go
        // to onSkillSelected with the clicked item.
        adapter = SkillAdapter(
            onSkillClickListener = { item -> presenter.onSkillSelected(item) },
            onNewSkillClickListener = {
                presenter.onSearchQueryChanged(binding.newSkillEdit.query.toString())
            }
        )

        // Vertical list whose dividers follow the layout manager's orientation; change animations
        // are turned off so updated rows are redrawn in place.
        with(binding.foundSkills) {
            val layoutManager = LinearLayoutManager(this@SkillsEditFragment.context)

            addItemDecoration(
                DividerItemDecoration(
                    this@SkillsEditFragment.context, layoutManager.orientation
                )
            )
            this.layoutManager = layoutManager
            adapter = this@SkillsEditFragment.adapter

            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        // The presenter gets the text-change Observable and subscribes to it itself; RxBinding
        // emits the current query first on subscription.
        presenter.observeSearchQuery(
            binding.newSkillEdit.queryTextChanges()
        )

        binding.buttonOk.setClickListener { presenter.onOkClicked() }
    }
}
