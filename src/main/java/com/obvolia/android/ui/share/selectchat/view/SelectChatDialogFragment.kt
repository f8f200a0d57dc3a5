/*
 * Bottom-sheet dialog that lets the user pick a chat and reports the chosen chat id to its parent
 * fragment or host activity. The Moxy presenter drives it through setChats and showEmptyText. Once
 * the view exists, the presenter also receives the search box's text-change stream. Injection runs
 * in onCreate, and the binding is inflated in onCreateView. The toolbar, the list, the search
 * stream and the keyboard listener are wired in onViewCreated. Tapping a chat notifies the
 * listener and then dismisses the sheet.
 */
package com.obvolia.android.ui.share.selectchat.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.ui.ChatUiModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.networkComponent
import com.obvolia.android.ui.share.selectchat.presenter.ChatSelectionPresenter
import app.ui.binding.ChatSelectionBinding
import app.dialog.BottomSheetFragment
import app.extensions.inflate2
import app.attachments2.KeyboardVisibilityListener
import moxy.presenter.InjectPresenter
import net.obvolia.android.R
import app.chat.selection.ChatSelectionController
import com.jakewharton.rxbinding3.widget.textChanges

class SelectChatDialogFragment : BottomSheetFragment(), IChatSelectionView {

    companion object

    /**
     * Implemented by whichever parent fragment or activity wants the picked chat's id.
     */
    interface ChatSelectionListener {
        fun onChatSelected(chatId: Long)
    }

    @InjectPresenter
    lateinit var presenter: ChatSelectionPresenter

    fun providePresenter(): ChatSelectionPresenter = presenter

    private lateinit var binding: ChatSelectionBinding
    /**
     * Null when neither the parent fragment nor the activity implements ChatSelectionListener, and
     * after detach; a tap then only dismisses the sheet.
     */
    private var listener: ChatSelectionListener? = null

    private lateinit var chatAdapter: ChatSelectionController

    // Expands the bottom sheet while the keyboard is shown, collapses it otherwise.
    private val keyboardListener = KeyboardVisibilityListener.Callback { isShow ->
        val bottomSheetDialog = dialog as BottomSheetDialog
        // The cast requires the dialog to be a BottomSheetDialog. The sheet is looked up by the
        // Material library's design_bottom_sheet id, and nothing changes if it is not found.
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehavior.state = if (isShow) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is checked first, so a listening parent wins over a listening
        // activity.
        listener = when {
            parentFragment is ChatSelectionListener -> parentFragment as ChatSelectionListener
            activity is ChatSelectionListener -> activity as ChatSelectionListener
            else -> null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so dependencies are in place before the base
        // class's onCreate runs.
        ComponentManager.instance().networkComponent.selectChatDialogComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = inflate2(ChatSelectionBinding::class, inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with onAttach and with the register in onViewCreated, so neither the listener nor
        // the keyboard callback outlives the attachment.
        listener = null
        KeyboardVisibilityListener.unregister(keyboardListener)
    }

    override fun onViewCreated(view: View,
                               savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupChatList()
        // The text-change observable is handed to the presenter, which decides how to subscribe to
        // it.
        binding.searchText.textChanges().also {
            presenter.bindSearchText(it)
        }
        KeyboardVisibilityListener.register(activity, keyboardListener)
    }

    override fun setChats(list: List<ChatUiModel>) {
        chatAdapter.submitList(list)
    }

    override fun showEmptyText(enabled: Boolean) {
        // GONE rather than INVISIBLE, so the hidden text takes no layout space.
        binding.emptyText.visibility = when (enabled) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            setNavigationOnClickListener { dismiss() }
            setTitle(R.string.chat_select_dialog_title)
        }
    }

    private fun setupChatList() {
        chatAdapter = ChatSelectionController {
            // The callback receives the chosen chat id; dismiss runs even when no listener is
            // attached.
            listener?.onChatSelected(it)
            dismiss()
        }
        binding.chatList.run {
            // Tells RecyclerView that changes to items will not change the list view's own size.
            setHasFixedSize(true)
            adapter = chatAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

}
