/*
 * Shows the members of one type in a list, sends member clicks to the presenter and draws whatever
 * list the presenter pushes. newInstance stores the type as a serializable argument, and
 * providePresenter reads it back and hands it to the presenter before returning it. Dependency
 * injection runs in onCreate before the superclass call, and the list is wired to the lazily built
 * adapter once the view exists.
 */
package com.obvolia.android.ui.card.create.rendanex

import app.adapter.model.ListItem
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.emoji.model.HostAwareFragment
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.ui.card.create.rendanex.CardCreateRendaNexTabsFragment.MembersType
import app.ui.binding.CardRendaNexBinding as FragmentCardChooseMembersBinding
import app.extensions.ViewBindingProperty
import ui.members2.MemberAdapter
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R

class CardCreateRendaNexFragment : HostAwareFragment(R.layout.fragment_card_choose_members), ICreateRendaNexView {

    @InjectPresenter
    lateinit var presenter: CardCreateRendaNexPresenter

    private val binding: FragmentCardChooseMembersBinding by ViewBindingProperty(FragmentCardChooseMembersBinding::bind)

    private val memberAdapter by lazy { MemberAdapter(presenter::onMemberClick) }

    @ProvidePresenter
    fun providePresenter(): CardCreateRendaNexPresenter {
        // The members type is passed here, before the presenter is returned, because the
        // presenter's filtering reads it as soon as its first view attaches.
        presenter.initMembersType(readMembersType())
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so injected fields are already set while the
        // superclass's creation code runs.
        ComponentManager.instance().getCardCreateComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
    }

    override fun setItems(items: List<ListItem>) {
        // Each call replaces the shown list with the presenter's latest filtered list, which can
        // be a single placeholder item.
        memberAdapter.submitList(items)
    }

    /**
     * Both branches fail when the argument is missing, so this fragment must be created through
     * newInstance.
     */
    private fun readMembersType(): MembersType {
        val bundle = requireArguments()
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the typed overload is used, and requireNotNull turns a missing value
            // into an IllegalArgumentException.
            requireNotNull(bundle.getSerializable(BUNDLE_MEMBERS_TYPE, MembersType::class.java))
        } else {
            // On older APIs the unchecked cast throws if the value is absent or of another type.
            bundle.getSerializable(BUNDLE_MEMBERS_TYPE) as MembersType
        }
    }

    private fun setupList() {
        // Fixed size tells RecyclerView that changes to the items never change the list's own
        // bounds.
        binding.list.setHasFixedSize(true)
        binding.list.adapter = memberAdapter
    }

    companion object {

        private const val BUNDLE_MEMBERS_TYPE = "bundle_members_type"

        fun newInstance(membersType: MembersType): Fragment {
            val bundle = Bundle()
            bundle.putSerializable(BUNDLE_MEMBERS_TYPE, membersType)
            val fragment = CardCreateRendaNexFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
