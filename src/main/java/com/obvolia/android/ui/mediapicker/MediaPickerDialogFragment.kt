/*
 * Builds the sheet in code: a RecyclerView grid sits above a full-width confirm button inside a
 * vertical LinearLayout. Taps go to the presenter: the camera tile calls takePicture, an image
 * tile calls toggleImage and the button calls confirmSelection. The presenter answers through
 * showItems, which swaps the whole list and relabels the button. It also answers through
 * dispatchTakePictureIntent, which starts the capture launcher whose URI returns to onUriPicked.
 * The presenter is set up in providePresenter from the fragment's arguments, so the fragment has
 * to be created with newInstance.
 */
package com.obvolia.android.ui.mediapicker

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.ListItem
import app.dialog.BottomSheetFragment
import app.intent.PhotoCaptureContract
import app.media.adapters.CameraCaptureAdapter
import app.media.adapters.MediaAdapter
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.obvolia.android.app.App
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R

/**
 * The gallery picker sheet that AppComponent injects: a grid with the camera tile first and the
 * device images after it, and a button that sends the picks to the media observer under the
 * observer id given to newInstance.
 */
class MediaPickerDialogFragment : BottomSheetFragment(), MediaPickerView {

    /**
     * Filled by the presenter binder with what providePresenter returns. The adapter's click
     * lambdas read it only when a tile is tapped, so building the adapter earlier does not touch
     * it.
     */
    @InjectPresenter
    lateinit var presenter: MediaPickerPresenter

    private val adapter = ListDelegationAdapter<List<ListItem>>(
        CameraCaptureAdapter { presenter.takePicture() },
        MediaAdapter { presenter.toggleImage(it) }
    )
    /**
     * Set in onCreateView. showItems writes to it, so showItems must not run before the view is
     * created.
     */
    private lateinit var confirmButton: Button

    /** The camera writes the photo into the file it is handed; that file's URI is the pick. */
    private val takePicture = registerForActivityResult(PhotoCaptureContract()) { uri ->
        if (uri != Uri.EMPTY) presenter.onUriPicked(uri)
    }

    @ProvidePresenter
    fun providePresenter(): MediaPickerPresenter {
        // The next lines read the presenter field, so this injection is expected to set it; an
        // unset lateinit would throw here.
        App.appComponent.inject(this)
        val args = requireArguments()
        // Missing values fall back to single-image mode and an empty observer id. requireArguments
        // itself throws when the fragment has no arguments bundle.
        presenter.setObserver(args.getBoolean(ARG_SINGLE_IMAGE, true), args.getString(ARG_OBSERVER_ID).orEmpty())
        return presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val list = RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, SPAN_COUNT)
            adapter = this@MediaPickerDialogFragment.adapter
        }
        confirmButton = Button(context).apply {
            setOnClickListener { presenter.confirmSelection() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Height 0 with weight 1 gives the grid all the height left over by the wrap-height
            // button below it.
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(confirmButton, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun showItems(items: List<ListItem>, selectedCount: Int) {
        adapter.items = items
        adapter.notifyDataSetChanged()
        // The count is formatted into the label. With 0 picks the button is disabled; with 2 picks
        // it is enabled and shows 2.
        confirmButton.text = getString(R.string.media_picker_confirm, selectedCount)
        confirmButton.isEnabled = selectedCount > 0
    }

    override fun dispatchTakePictureIntent() {
        // The contract takes no input. The result callback above forwards any URI except
        // Uri.EMPTY.
        takePicture.launch(Unit)
    }

    companion object {
        private const val SPAN_COUNT = 3
        private const val ARG_SINGLE_IMAGE = "single_image"
        private const val ARG_OBSERVER_ID = "observer_id"

        /**
         * Puts both values that providePresenter reads into the arguments bundle.
         */
        fun newInstance(singleImage: Boolean, observerId: String) = MediaPickerDialogFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_SINGLE_IMAGE, singleImage)
                putString(ARG_OBSERVER_ID, observerId)
            }
        }
    }
}
