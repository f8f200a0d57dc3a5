/*
 * Shows the followers of one card. The card id travels in the fragment arguments, and onCreate
 * injects from that card's component before calling super. The presenter's setFollowers,
 * setLoading and showToast calls are forwarded to the adapter, the progress view and a toast.
 */
package com.obvolia.android.ui.card.detail.members.followers

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.emoji.model.HostAwareFragment
import com.obvolia.android.dagger.ComponentManager
import app.ui.binding.FragmentCardFollowersListBinding
import app.extensions.FragmentViewBindingProperty
import app.extensions.showFragmentToastText
import app.follow.FollowerItem
import app.followers.FollowersAdapter
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R

class CardFollowersFragment : HostAwareFragment(R.layout.fragment_card_followers_list),
    ICardFollowersView {

    companion object {
        private const val CARD_ID = "CARD_ID"
        fun newInstance(cardId: Long) = CardFollowersFragment().apply {
            arguments = Bundle().apply { putLong(CARD_ID, cardId) }
        }
    }

    @InjectPresenter
    lateinit var presenter: CardFollowersPresenter

    /**
     * The id is read from the arguments on each access. requireArguments throws if the fragment
     * has no arguments, and getLong yields 0 if the key is missing, as happens when newInstance is
     * bypassed.
     */
    private val cardId get() = requireArguments().getLong(CARD_ID)
    private val binding by FragmentViewBindingProperty(this, FragmentCardFollowersListBinding::class)
    /**
     * The adapter is lazy, so presenter is read only on first use in setupRecyclerView or
     * setFollowers.
     */
    private val followersAdapter by lazy { FollowersAdapter(presenter::onUserClick) }

    /**
     * This returns whatever the lateinit field already holds, and it throws
     * UninitializedPropertyAccessException if that field has not been set yet.
     */
    @ProvidePresenter
    fun providePresenter(): CardFollowersPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the component fills the fragment's fields
        // first.
        ComponentManager.instance().getCardComponent(cardId).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        binding.userList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            adapter = followersAdapter
        }
    }

    override fun setFollowers(followers: List<FollowerItem>) {
        followersAdapter.setFollowers(followers)
    }

    override fun setLoading(enabled: Boolean) {
        binding.progress.isVisible = enabled
    }

    override fun showToast(message: String) {
        showFragmentToastText(message)
    }
}
