/*
 * Shows a bottom sheet with three actions: pick an organization, create a card through the host
 * activity, or send to a chat. A tap on the org row goes to the presenter, which answers through
 * showOrgSelector. That dialog goes on the child fragment manager. This fragment implements
 * OrgSelectListener, so a choice arrives in onOrgSelected, which updates the label and the
 * presenter and then restarts the host activity.
 */
package com.obvolia.android.ui.share.selectshare

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.BottomSheetFragment
import app.extensions.inflate2 as inflate
import app.extensions.setClickListener
import app.ui.binding.SelectShareBinding
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.mySpaceComponent
import com.obvolia.android.ui.share.selectchat.view.SelectChatDialogFragment
import com.obvolia.android.ui.share.selectorg.SelectOrgDialogFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import listeners.OrgSelectListener

class SelectShareBottomSheetFragment : BottomSheetFragment(), ISelectShareView, OrgSelectListener {
  @InjectPresenter
  lateinit var presenter: SelectSharePresenter

  private lateinit var binding: SelectShareBinding
  private var onNewCardListener: OnNewCardListener? = null

  @Suppress("unused")
  @ProvidePresenter
  fun injectPresenter(): SelectSharePresenter {
    // Moxy calls this to obtain the presenter. It runs the component's inject on this fragment and
    // returns the presenter field, so that injection must set the field, or reading the lateinit
    // throws.
    ComponentManager.instance().mySpaceComponent.inject(this)
    return presenter
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Null when the host activity does not implement OnNewCardListener, and then the create-card
    // tap only dismisses the sheet.
    onNewCardListener = activity as? OnNewCardListener
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = inflate(SelectShareBinding::class, inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.org.setClickListener { presenter.requestOrgSelector() }
    binding.createCard.setClickListener {
      onNewCardListener?.onCreateCard()
      dismiss()
    }
    binding.sendToChat.setClickListener {
      // The chat dialog goes on the activity's fragment manager rather than the child one, so it
      // outlives this sheet's dismiss() on the next line.
      SelectChatDialogFragment().show(requireActivity().supportFragmentManager, "javaClass")
      dismiss()
    }
  }

  override fun onOrgSelected(orgId: Long, orgName: String) {
    setSelectedOrg(orgName)
    presenter.selectOrg(orgId)

    // Restart the host activity
    requireActivity().finish()
    // The relaunch reuses the finished activity's own intent, so the new instance gets the same
    // action and extras.
    startActivity(requireActivity().intent)
  }

  override fun setSelectedOrg(name: String) {
    binding.org.text = name
  }

  override fun showOrgSelector(orgId: Long?) {
    // orgId is the presenter's current selection and is null until the organization stream emits
    // or the user picks one.
    SelectOrgDialogFragment.newInstance(orgId).show(childFragmentManager, "javaClass")
  }

  interface OnNewCardListener {
    fun onCreateCard()
  }
}
