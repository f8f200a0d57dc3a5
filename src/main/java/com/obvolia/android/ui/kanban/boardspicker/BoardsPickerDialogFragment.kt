/*
 * Shows a bottom sheet that lists boards to pick from, driven by a Moxy presenter. newInstance
 * stores the board id and the last selected board id in the arguments. createPresenter reads those
 * arguments to get the presenter from that board's kanban component and seed it. The presenter
 * then pushes items through showBoards, which resizes the list and fills the adapter, and a board
 * click goes back to presenter.onBoardClick.
 */
package com.obvolia.android.ui.kanban.boardspicker

import adapterdelegates.HighlightAdapterDelegate
import app.adapter.model.AdapterDelegateBase
import app.adapter.model.ListItem2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.board.BoardListAdapter
import com.obvolia.android.dagger.ComponentManager
import app.ui.binding.BoardsPickerBinding
import ui.dialog.BaseBottomSheetFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.extensions.inflateBinding

class BoardsPickerDialogFragment : BaseBottomSheetFragment(), BoardsPickerView {

  @InjectPresenter
  lateinit var presenter: BoardsPickerPresenter

  private lateinit var binding: BoardsPickerBinding
  /**
   * Lazy, so the adapter and its click binding to presenter are only built on first use in
   * onViewCreated, after the presenter exists.
   */
  private val adapter: BoardsAdapter by lazy { BoardsAdapter() }

  companion object {
    fun newInstance(boardId: Long, lastSelectedBoardId: Long) =
      BoardsPickerDialogFragment().apply {
        // These keys must match the ones read by boardId and lastSelectedBoardId below.
        arguments = Bundle().apply {
          putLong("board_id", boardId)
          putLong("last_selected_board_id", lastSelectedBoardId)
        }
      }
  }

  // With five or more boards the list gets a square area instead of wrapping its content.
  private fun applyListHeight(items: List<ListItem2>) = binding.run {
    if (items.size < 5) return@run

    (recyclerView.layoutParams as ConstraintLayout.LayoutParams).run {
      // A height of 0 means match-constraint, which the dimension ratio set below needs before it
      // takes effect.
      height = 0
      recyclerView.layoutParams = this
    }

    // Cloning the current constraints and applying them back keeps the rest of the layout and only
    // adds the ratio.
    with(ConstraintSet()) {
      clone(layout)
      setDimensionRatio(recyclerView.id, "1:1")
      applyTo(layout)
    }
  }

  private val boardId: Long get() = requireArguments().getLong("board_id")
  private val lastSelectedBoardId: Long get() = requireArguments().getLong("last_selected_board_id")

  @ProvidePresenter
  fun createPresenter(): BoardsPickerPresenter {
    // The Dagger component for this board fills the presenter field, and that same instance goes
    // back to Moxy once it has the last selected id.
    ComponentManager.instance().getKanbanComponent(boardId).inject(this)
    return presenter.apply {
      initLastSelectedBoardId(lastSelectedBoardId)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = inflateBinding(BoardsPickerBinding::class, inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.run {
      recyclerView.adapter = adapter
    }
  }


  override fun showBoards(items: List<ListItem2>) {
    applyListHeight(items)
    adapter.setItems(items)
  }


  private inner class BoardsAdapter : AdapterDelegateBase() {

    init {
      delegatesManager.addDelegate(HighlightAdapterDelegate())
      // Board clicks are routed to presenter.onBoardClick.
      delegatesManager.addDelegate(BoardListAdapter(presenter::onBoardClick))
    }

  }

}
