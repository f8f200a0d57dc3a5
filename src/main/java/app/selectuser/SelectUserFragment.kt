/*
 * Base screen for picking users, with a recycler list and a chips input that shows the current
 * selection, both driven by a SelectUserPresenter that the subclass supplies. Tapping a row and
 * removing a chip both go to the presenter's selectUser, and typed text goes to searchUsers. The
 * presenter then pushes results back through setItems and setSelectedUsers. The views are wired in
 * onViewCreated, and the view callbacks read the binding, so they expect the view to exist.
 */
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
import app.adapter.model.ListItem
import com.pchmn.materialchips.model.ChipInterface
import net.obvolia.android.R
import timber.log.Timber

abstract class SelectUserFragment : HostAwareFragment(R.layout.fragment_select_users), ISelectUserView {

  protected val binding by FragmentViewBindingProperty(this, FragmentSelectUsersBinding::class)

  /**
   * Lazy because the presenter comes from an abstract function of the subclass, so reading it while the
   * base class is being built would be too early.
   */
  private val adapterLazy: Lazy<ListingPresenter> = lazy { ListingPresenter(selectUserPresenter()::selectUser) }

  private val adapter: ListingPresenter get() = adapterLazy.value

  abstract fun selectUserPresenter(): SelectUserPresenter

  /**
   * Null when the fragment has no context, and callers then build no chips.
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
      // Two chips count as the same when their ids match, which for UserChip is the user's id.
      setChipValidator { chip1: ChipInterface, chip2: ChipInterface ->
        chip1.id == chip2.id
      }
      addChipsListener(chipListener)
    }

  }

  /**
   * Replaces the whole chip list with one UserChip per user. The listener is detached first so
   * that callbacks fired by the replacement are not sent to the presenter as user actions, and it
   * is reattached afterwards.
   */
  override fun setSelectedUsers(users: Set<GroupMemberItem>) {
    binding.chipsInput.apply {
      removeChipsListener(chipListener)
      // Throws if the chips view has no list, and the cast below expects every chip to be a
      // UserChip.
      val selectedChips = selectedChipList!!
      val chipsToRemove = selectedChips.filter { chip -> !users.contains((chip as UserChip).user) }
      val chipsToAdd = users.mapNotNull { item ->
        getAvatarWidth()?.let { width -> UserChip(width, item) }
      }.filter { chip -> !selectedChips.contains(chip) }

      Timber.d("chipsToRemove = $chipsToRemove, chipsToAdd=$chipsToAdd")

      // Without a context there is no avatar width, so the list is emptied rather than filled.
      setSelectedChipList(getAvatarWidth()?.let { width ->
        users.map { UserChip(width, it) }
      } ?: listOf())
      addChipsListener(chipListener)
    }
  }

  /**
   * One shared instance, so setSelectedUsers can remove and re-add the same listener that
   * setupChips registered.
   */
  private val chipListener = object : ChipsInput.ChipsListener {
    override fun onChipAdded(chip: ChipInterface, newSize: Int) {
    }

    override fun onTextChanged(text: CharSequence) {
      selectUserPresenter().searchUsers(text.toString())
    }

    override fun onChipRemoved(chip: ChipInterface, newSize: Int) {
      // Removing a chip reports the user through the same selectUser call that the list rows use.
      selectUserPresenter().selectUser((chip as UserChip).user)
    }
  }


  private fun setupRecycler() {
    with(binding.list) {
      setHasFixedSize(true)
      layoutManager = LinearLayoutManager(activity)

      // Qualified because inside with(binding.list) a bare adapter would mean the RecyclerView's
      // own property.
      adapter = this@SelectUserFragment.adapter
    }
  }

  override fun setItems(items: List<ListItem>) {
    adapter.submitList(items)
  }

  /**
   * screen is hidden while the error shows and made visible again when it is cleared.
   */
  override fun showError(enabled: Boolean) {
    with(binding) {
      if (enabled) {
        screen.visibility = View.GONE
      } else {
        screen.visibility = View.VISIBLE
      }
      errorText.visibility = if (enabled) View.VISIBLE else View.GONE
    }
  }


  override fun showKeyboard() {
    // Does nothing when the fragment has no activity.
    activity?.let { KeyboardUtils.showKeyboard(it) }
  }

}
