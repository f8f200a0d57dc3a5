package app.selectuser

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.emoji.model.HostAwareFragment
import app.extensions.FragmentViewBindingProperty
import app.extensions.KeyboardUtils
import app.listing.ListingPresenter
import com.pchmn.materialchips.ChipsInput
import app.ui.binding.FragmentSelectUsersBinding
import com.obvolia.android.ui.common.select_user.ISelectUserView
import com.obvolia.android.ui.common.select_user.SelectUserPresenter
import app.groupmember.GroupMemberItem
import eg.a_2
import net.obvolia.android.R

abstract class SelectUserFragment : HostAwareFragment(R.layout.fragment_select_users), ISelectUserView {

  protected val binding by FragmentViewBindingProperty(this, FragmentSelectUsersBinding::class)

  /**
   * Lazy because presenter is an abstract property set by the subclass, so reading it while the
   * base class is being built would be too early.
   */
  private val adapterLazy: Lazy<ListingPresenter> = lazy { ListingPresenter(presenter::onUserClick) }

  private val adapter: ListingPresenter get() = adapterLazy.value

  abstract val presenter: SelectUserPresenter

  /**
   * Null when the fragment has no context. Callers then build no chips.
   */
  private fun getAvatarWidth(): Int? {
    return context?.resources?.getDimensionPixelSize(R.dimen.tgz_user_chip_avatar_width)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupRecycler()
    setupChips()
  }

  private fun setupChips() {
    binding.chipsInput.apply {
      // Two chips count as the same when their ids match. For UserChip that is user.id.
      setChipValidator { chip1: a_2, chip2: a_2 ->
        chip1.id == chip2.id
      }
      c0(chipListener)
    }

  }

  override fun setSelectedUsers(users: Set<GroupMemberItem>) {
    binding.chipsInput.apply {
      k0(chipListener)
      // Throws if there is no chip list. The cast below throws for any chip that is not a
      // UserChip.
      val selectedChips = selectedChipList!!
      val chipsToRemove = selectedChips.filter { chip -> !users.contains((chip as UserChip).user) }
      val chipsToAdd = users.mapNotNull { item ->
        getAvatarWidth()?.let { width -> UserChip(width, item) }
      }.filter { chip -> !selectedChips.contains(chip) }

      wy.a_2.a("chipsToRemove = $chipsToRemove, chipsToAdd=$chipsToAdd")

      // The chips are rebuilt from users in full. Without a context this passes an empty list.
      l0(getAvatarWidth()?.let { width ->
        users.map { UserChip(width, it) }
      } ?: listOf())
      c0(chipListener)
    }
  }

  private val chipListener = object : ChipsInput.b_2 {
    override fun a(chip: a_2, newSize: Int) {
    }

    override fun b(text: CharSequence) {
      presenter.searchUsers(text.toString())
    }

    // Sends the chip's user to the same handler as a tap on a list row.
    override fun c(chip: a_2, newSize: Int) {
      presenter.onUserClick((chip as UserChip).user)
    }
  }


  private fun setupRecycler() {
    with(binding.list) {
      setHasFixedSize(true)
      layoutManager = LinearLayoutManager(activity)

      adapter = this@SelectUserFragment.adapter
    }
  }

  override fun setItems(items: List<GroupMemberItem>) {
    adapter.submitList(items)
  }

  /**
   * screen is only ever hidden here, never made visible again.
   */
  override fun showError(enabled: Boolean) {
    with(binding) {
      if (enabled) {
        screen.visibility = View.GONE
      }
      errorText.visibility = if (enabled) View.VISIBLE else View.GONE
    }
  }


  override fun showKeyboard() {
    activity?.let { KeyboardUtils.showKeyboard(it) }
  }

}
