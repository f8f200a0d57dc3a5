/*
 * Shows a card's members in a RecyclerView and lets the user remove one or add a new one, passing
 * both actions to a Moxy presenter. Dependencies are injected from the card-scoped component
 * before super.onCreate, and the list and add button are wired in onViewCreated. Through the
 * IPrineTraView methods, the presenter sends back loading state, member lists and toast messages.
 * The card id comes from arguments set by newInstance.
 */
package com.obvolia.android.ui.card.detail.members

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import ui.members.MembersAdapter
import app.emoji.model.HostAwareFragment
import com.obvolia.android.dagger.ComponentManager
import app.ui.binding.FragmentPrineTraBinding
import app.cards.model.BaseGroupMember as BaseMember
import app.extensions.ViewBindingProperty
import app.extensions.setClickListener
import app.extensions.showFragmentToastText
import app.extensions.withArguments
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R

class PrineTraFragment : HostAwareFragment(R.layout.fragment_card_members), IPrineTraView {

    @InjectPresenter
    lateinit var presenter: PrineTraPresenter

    private val binding by ViewBindingProperty(FragmentPrineTraBinding::bind)
    /**
     * Created lazily on first use, so setupRecycler and setMembers share one adapter; its delete
     * callback sends the tapped member to updateMembership.
     */
    private val membersAdapter by lazy { MembersAdapter(::deleteMember) }
    /**
     * requireArguments throws if the fragment was created without newInstance.
     */
    private val cardId: Long
    get() = requireArguments().getLong(CARD_ID)

    companion object {

        private const val CARD_ID = "CARD_ID"

        fun newInstance(cardId: Long): PrineTraFragment {
            return PrineTraFragment().withArguments {
                putLong(CARD_ID, cardId)
            }
        }
    }

    // Hands the injected presenter to Moxy
    @ProvidePresenter
    fun providePresenter(): PrineTraPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentManager.instance().getCardComponent(cardId).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRetry()
        setupRecycler()
    }

    override fun setLoading(enabled: Boolean) {
        // GONE also removes the bar from layout instead of just hiding it.
        binding.progressBar.setVisibility(if (enabled) View.VISIBLE else View.GONE)
    }

    override fun setMembers(members: List<BaseMember>) {
        membersAdapter.submitItems(members)
    }

    override fun showToast(message: String) {
        showFragmentToastText(this, message);
    }

    private fun setupRecycler() {
        binding.list.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            adapter = membersAdapter
        }
    }

    private fun setupRetry() = with(binding) {
        addNewMember.root.setClickListener {
            presenter.navigateToRendaNex()
        }
    }

    /**
     * Hands the member to the presenter; the list changes only when setMembers delivers a new
     * list.
     */
    private fun deleteMember(member: BaseMember) {
        presenter.updateMembership(member)
    }
}
