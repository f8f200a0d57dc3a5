/*
 * Edits an organization's name, description and avatar in a dialog. Each user action goes to
 * EditOrgPresenter as an Action, and the dialog draws what that presenter sends back through
 * EditOrgView. Avatar picking runs through ObserveMediaPresenter, whose callback passes the picked
 * path to an ImageCropContract launcher. The presenter can also request a crop through openCrop,
 * which starts ImageCropper and returns through onActivityResult. Both crop paths end the same
 * way: the cropped Uri becomes a File and is dispatched as Action.ChangeAvatar.
 */
package com.obvolia.android.ui.my.orgedit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.mySpaceComponent
import com.obvolia.android.dagger.app.GlideApp
import com.obvolia.android.ui.common.ObserveMediaView
import com.obvolia.android.ui.common.presenter.ObserveMediaPresenter
import com.obvolia.android.ui.cropper.ImageCropper
import com.obvolia.android.ui.my.orgedit.EditOrgView.Action
import app.attachments2.FileUtils
import app.extensions.getEditTextValue
import app.extensions.inflate2
import app.extensions.loadOtherAvatar
import app.extensions.setClickListener
import app.extensions.showFragmentToastText
import app.intent.ImageCropContract
import app.ui.binding.DialogOrgEditBinding
import app.ui.tabs.OrgInfo
import java.io.File
import moxy.presenter.InjectPresenter
import net.obvolia.android.R
import ui.dialog.BaseDialogFragment

class EditOrgDialogFragment : BaseDialogFragment(), EditOrgView, ObserveMediaView{

    @InjectPresenter
    lateinit var presenter: EditOrgPresenter

    @InjectPresenter
    lateinit var mediaPresenter: ObserveMediaPresenter

    private lateinit var binding: DialogOrgEditBinding

    private var cornerRadius: Float = 0f
    private val spanCount = 3
    /**
     * Null until onViewCreated registers it; the media callback calls it with ?., so a callback
     * that fires while it is still null launches nothing.
     */
    private var cropLauncher: ActivityResultLauncher<Uri>? = null

    companion object {
        fun create(): EditOrgDialogFragment {
            return EditOrgDialogFragment()
        }
    }

    fun getCornerRadius(): Float {
        return cornerRadius
    }

    fun getSpanCount(): Int {
        return spanCount
    }

    fun getScreenName(): String = "ORG_EDIT"

    /**
     * Calls configure with true and the screen name, then hands the same instance back to the
     * binder as its provider, so configuration runs each time the binder asks for this presenter.
     */
    fun initMediaPresenter(): ObserveMediaPresenter {
        mediaPresenter.configure(true, getScreenName())
        return mediaPresenter
    }

    fun createPresenter() = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentManager.instance().mySpaceComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogOrgEditBinding::class.inflate2(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupAvatarClicks()

        // The media presenter reports the picked image as a String, which is parsed to a Uri and
        // passed to the crop launcher.
        mediaPresenter.bindFragmentCallback(this) { output ->
            cropLauncher?.launch(Uri.parse(output))
        }

        // Registering in onViewCreated happens before the fragment reaches STARTED, as the
        // Activity Result API requires; the cropped Uri comes back through handlePickedUri.
        cropLauncher = registerForActivityResult(ImageCropContract()) { uri ->
            handlePickedUri(uri)
        }
    }

    private fun setupAvatarClicks() {
        binding.avatar.setClickListener { mediaPresenter.launchPicker() }
        binding.addAvatar.setClickListener { mediaPresenter.launchPicker() }
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            inflateMenu(R.menu.org_save_menu)
            setNavigationOnClickListener { handleNavigationClick(it) }
            setOnMenuItemClickListener { handleMenuItemClick(it) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // 203 is the request code of the crop activity
        if (resultCode != Activity.RESULT_OK || requestCode != 203){
            return
        }

        // A null crop result is ignored. Otherwise the result Uri is resolved to a file path
        // through FileUtils and sent to the presenter as the new avatar.
        ImageCropper.getActivityResult(intent)?.let {
            val file = File(FileUtils.getFilePath(context, it.uri))
            presenter.dispatchAction(Action.ChangeAvatar(file))
        }

    }

    private fun handleNavigationClick(view: View) {
        presenter.dispatchAction(Action.Back)
    }

    private fun handleMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_save -> {
                // An empty description is sent as null, so a cleared field gives UpdateOrg(name,
                // null). The name is passed exactly as typed, even when empty.
                presenter.dispatchAction(
                    Action.UpdateOrg(
                        binding.name.getEditTextValue(),
                        binding.description.getEditTextValue().ifEmpty { null }
                    )
                )
                // Returning true marks the save item as handled; any other item id returns false,
                // leaving it unhandled.
                true
            }
            else -> false
        }
    }

    private fun handlePickedUri(uri: Uri) {
        // Uri.EMPTY from the crop contract counts as no image, so no ChangeAvatar is dispatched.
        if (uri == Uri.EMPTY) {
            return
        }

        val file = File(FileUtils.getFilePath(context, uri))

        presenter.dispatchAction(Action.ChangeAvatar(file))
    }

    override fun updateAvatar(url: String) {
        // Glide is bound to this fragment's lifecycle. RoundedCorners takes its radius in pixels,
        // so the 12 does not scale with screen density.
        GlideApp
            .with(this)
            .load(url)
            .transform(RoundedCorners(12))
            .into(binding.avatar)
    }

    override fun showOrg(org: OrgInfo) {
        binding.name.setText(org.title)
        binding.description.setText(org.description)
        binding.avatar.loadOtherAvatar(org, false)
    }

    override fun openPermissionDialog() {
        // Uses the same picker launch as tapping the avatar or the add button.
        mediaPresenter.launchPicker()
    }

    override fun showToast(message: String) {
        showFragmentToastText(message)
    }

    override fun showAvatarLoading(show: Boolean) {
        // GONE rather than INVISIBLE, so the hidden progress view takes no layout space.
        binding.progress.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun openCrop(uri: Uri) {
        startCrop(uri)
    }

    private fun startCrop(uri: Uri) {
        // Crops to a square at 1:1. Because the crop is started with this fragment, its result is
        // handled in onActivityResult.
        ImageCropper.of(uri).apply {
            setToolbarIconColor(ContextCompat.getColor(requireContext(), R.color.toolbarIconsColor))
            setAspectRatio(1, 1)
        }.start(requireContext(), this)
    }

}
