/*
 * Shows one tab's list of card members in a RecyclerView and forwards member clicks to
 * CardRendaNexPresenter. newInstance stores the card id and the members type in the arguments.
 * onCreate uses the card id to inject the presenter, and createPresenter hands that same instance
 * to Moxy after giving it the members type. The presenter then pushes lists through setItems into
 * the adapter.
 */
package com.obvolia.android.ui.card.detail.members.choose

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.emoji.model.HostAwareFragment
import com.obvolia.android.dagger.ComponentManager
import app.ui.binding.CardRendaNexBinding
import app.extensions.FragmentViewBindingProperty
import app.adapter.model.ListItem
import ui.members2.MemberAdapter
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R

class CardRendaNexFragment : HostAwareFragment(R.layout.fragment_card_choose_members), IRendaNexView {
    companion object {
        fun newInstance(membersType: CardRendaNexTabsFragment.MembersType, cardId: Long): Fragment {
            val fragment = CardRendaNexFragment()
            val bundle = Bundle()
            bundle.putSerializable("bundle_members_type", membersType)
            bundle.putLong("CARD_ID", cardId)
            fragment.arguments = bundle
            return fragment
        }
    }

    @InjectPresenter
    lateinit var presenter: CardRendaNexPresenter

    @ProvidePresenter
    fun createPresenter(): CardRendaNexPresenter =
        presenter.apply {
            initMembersType(membersType = getMembersType())
        }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so presenter is already set if the super call
        // leads to createPresenter; reading the lateinit field before injection throws.
        ComponentManager.instance().getCardComponent(getCardId()).inject(this)
        super.onCreate(savedInstanceState)
    }

    private val binding by FragmentViewBindingProperty(this, CardRendaNexBinding::class)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        with(binding.list) {
            setHasFixedSize(true)
            adapter = this@CardRendaNexFragment.adapter
        }
    }

    private fun getCardId(): Long = requireArguments().getLong("CARD_ID")

    private fun getMembersType() =
        requireArguments().getSerializable("bundle_members_type") as CardRendaNexTabsFragment.MembersType

    /**
     * Created on first access in setupRecyclerView; the bound reference presenter::onMemberClick
     * captures the presenter instance present at that moment.
     */
    private val adapter by lazy {
        MemberAdapter(
            presenter::onMemberClick,
        )
    }

    override fun setItems(items: List<ListItem>) {
        adapter.submitList(items)
    }
}
