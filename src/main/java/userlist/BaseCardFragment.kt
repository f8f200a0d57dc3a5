/*
 * Base fragment for a card's user list that implements IUserListView for its presenter. Subclasses
 * supply the title and the two navigation callbacks, and the presenter drives the list, the
 * progress bar and toasts through the view methods. The toolbar and list are wired once in
 * onViewCreated; after that, each showUsers call replaces the adapter's whole list and redraws it.
 */
package userlist

import android.view.LayoutInflater
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.emoji.model.AvatarDelegate
import app.emoji.model.HostAwareFragment
import app.extensions.FragmentViewBindingProperty
import app.extensions.inflate2
import app.extensions.showFragmentToastText
import app.ui.binding.FragmentUserListBinding
import app.ui.binding.ItemListCommonBinding
import app.user.UserItem
import com.obvolia.android.ui.userlist.view.IUserListView
import net.obvolia.android.R

/**
 * A card's list of people (the likes): the toolbar shows getTitle and its back arrow returns to
 * the card through onCardDetailClick; a tapped row hands its user id to onUserClick.
 */
abstract class BaseCardFragment : HostAwareFragment(R.layout.fragment_user_list), IUserListView {

    private val binding by FragmentViewBindingProperty(this, FragmentUserListBinding::class)

    /**
     * The adapter is created with the fragment, not with its view, so the list it holds outlives a
     * view being recreated; onViewCreated attaches it to each new RecyclerView.
     */
    private val usersAdapter = UsersAdapter()

    abstract fun getTitle(): String

    abstract fun onUserClick(userId: Long)

    abstract fun onCardDetailClick()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title = getTitle()
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        // The back arrow leaves the list through the subclass's onCardDetailClick rather than
        // popping anything here.
        binding.toolbar.setNavigationOnClickListener { onCardDetailClick() }
        binding.userList.layoutManager = LinearLayoutManager(requireContext())
        binding.userList.adapter = usersAdapter
    }

    override fun showUsers(users: List<UserItem>) {
        // The list is swapped without a diff, so notifyDataSetChanged redraws every row; an empty
        // list simply leaves no rows.
        usersAdapter.users = users
        usersAdapter.notifyDataSetChanged()
    }

    override fun showProgressBar() {
        binding.progress.isVisible = true
    }

    override fun hideProgressBar() {
        binding.progress.isVisible = false
    }

    override fun showToast(message: String) {
        showFragmentToastText(message)
    }

    /**
     * Binds one row per UserItem, in list order, to the common list item layout.
     */
    private inner class UsersAdapter : RecyclerView.Adapter<UserHolder>() {
        var users: List<UserItem> = emptyList()

        override fun getItemCount() = users.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            UserHolder(LayoutInflater.from(parent.context).inflate2<ItemListCommonBinding>(parent, false))

        override fun onBindViewHolder(holder: UserHolder, position: Int) = holder.bind(users[position])
    }

    private inner class UserHolder(private val binding: ItemListCommonBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(user: UserItem) {
            binding.title.text = user.fullName
            // The common row has a second line that this list never uses, so it is hidden on each
            // bind, including for recycled holders.
            binding.subtitle.isVisible = false
            // The listener is set again on every bind, so a recycled holder reports the id of the
            // user it now shows, not the one it showed before.
            binding.root.setOnClickListener { onUserClick(user.id) }
            // The avatar loads from avatarUrl, with the user id passed as the colour id. The
            // placeholder text is the first character of the full name, upper-cased, so "anna"
            // gives "A" and an empty name gives empty text.
            AvatarDelegate.createBuilder()
                .setOptions(
                    AvatarDelegate.AvatarOptions(
                        avatarUrl = user.avatarUrl,
                        defaultFontSize = 12,
                        thumbnailText = user.fullName.take(1).uppercase(),
                        thumbnailColorId = user.id
                    )
                )
                .setView(binding.avatar)
                .build()
                .updateAvatar(true)
        }
    }
}
