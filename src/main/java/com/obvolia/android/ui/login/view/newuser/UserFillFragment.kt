/*
 * Hosts the new-user profile form, which has first and last name inputs, an avatar and a next
 * button. Clicks and text changes go to UserFillPresenter, which answers through the IUserFillView
 * methods. Avatar picking runs through ObserveMediaPresenter, whose callback path is launched into
 * the crop contract. The cropped Uri then comes back to handleSelectedUri for upload. The crop
 * launcher is registered in onCreate, as registerForActivityResult requires before the fragment
 * starts.
 */
package com.obvolia.android.ui.login.view.newuser

import com.jakewharton.rxbinding3.widget.textChanges
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import app.emoji.model.AvatarDelegate
import app.emoji.model.HostAwareFragment
import app.emoji.model.MainMenuListener
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.loginComponent
import com.obvolia.android.dagger.app.GlideApp
import app.ui.binding.FragmentUserFillBinding
import com.obvolia.android.ui.common.ObserveMediaView
import com.obvolia.android.ui.common.presenter.ObserveMediaPresenter
import com.obvolia.android.ui.login.presenter.newuser.UserFillPresenter
import app.intent.ImageCropContract
import app.chat.viewstate.PhotoSelectDialogFragment
import app.extensions.ViewBindingProperty
import app.extensions.getEditTextValue
import app.extensions.hideKeyboard
import app.extensions.setClickListener
import app.extensions.showFragmentToastText
import app.extensions.showKeyboard
import app.attachments2.FileUtils
import java.io.File
import moxy.presenter.InjectPresenter
import net.obvolia.android.R

class UserFillFragment : HostAwareFragment(R.layout.fragment_user_fill),
        IUserFillView, ObserveMediaView,
        PhotoSelectDialogFragment.PhotoSelectListener, MainMenuListener {

    @InjectPresenter
    lateinit var presenter: UserFillPresenter

    @InjectPresenter
    lateinit var observeImagePresenter: ObserveMediaPresenter

    private var uriCallback: ActivityResultLauncher<Uri>? = null

    private val binding by ViewBindingProperty(FragmentUserFillBinding::bind)

    fun getScreenName(): String = "USER_FILL"

    fun initObserveImagePresenter(): ObserveMediaPresenter {
        observeImagePresenter.configure(true, getScreenName())
        return observeImagePresenter
    }

    fun getPresenterInstance(): UserFillPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so it precedes whatever the base class does there.
        ComponentManager.instance().loginComponent.userFillComponent().inject(this)

        super.onCreate(savedInstanceState)

        // Resize mode shrinks the window when the soft keyboard opens, and onViewCreated opens the
        // keyboard at once.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // The lambda reads uriCallback only when called, so assigning the launcher below still
        // works; a path that arrives while it is null is dropped.
        observeImagePresenter.bindFragmentCallback(this) { path ->
            uriCallback?.launch(Uri.parse(path))
        }

        uriCallback = registerForActivityResult(ImageCropContract()) { uri ->
            handleSelectedUri(uri)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.showKeyboard(binding.firstNameInput)

        binding.imagePhoto.setClickListener {
            presenter.pickAvatar()
        }

        binding.textPhoto.setClickListener {
            presenter.pickAvatar()
        }

        // Names are trimmed only here on submit, so "  x  " is sent as "x".
        binding.next.setClickListener {
            presenter.submitProfile(
                binding.firstNameInput.getEditTextValue().trim(),
                binding.lastNameInput.getEditTextValue().trim()
            )
        }

        // These streams deliver the raw, untrimmed text.
        presenter.bindNameInputs(
            binding.firstNameInput.textChanges(),
            binding.lastNameInput.textChanges()
        )
    }

    override fun onImageSelected() = observeImagePresenter.launchPicker()

    override fun onDeleteSelected() = presenter.clearAvatar()

    /**
     * The dialog's photo option does nothing here; only the image and delete choices act.
     */
    override fun onPhotoSelected() = Unit

    override fun onClose() = presenter.navigateBack()

    private fun handleSelectedUri(uri: Uri) {
        // A Uri.EMPTY result uploads nothing; any other Uri is resolved to a file path first.
        if (uri != Uri.EMPTY) {
            val file = File(FileUtils.getFilePath(context, uri))
            presenter.uploadAvatar(file)
        }
    }

    override fun enableButton(enable: Boolean) {
        binding.next.isEnabled = enable
    }

    override fun hideKeyboard() {
        activity?.hideKeyboard()
    }

    override fun setAvatar(url: String?) {
        // Null shows the camera placeholder; a URL is loaded with the bordered avatar transform.
        if (url != null) {
            GlideApp.with(this)
                .load(url)
                .apply(AvatarDelegate.createBorderTransform(context, 8))
                .into(binding.imagePhoto)
        } else {
            binding.imagePhoto.setImageResource(R.drawable.ic_photo_camera_white_24dp)
        }
    }

    override fun showLoading(show: Boolean) {
        binding.progress.progressLayer.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun showAvatarLoading(show: Boolean) {
        // Avatar clicks do nothing while the avatar is loading
        binding.imagePhoto.setClickListener {
            // Listeners are replaced on every call, and each captures show. After a call with
            // true, clicks are ignored until a later call with false installs active ones.
            if (!show) {
                presenter.pickAvatar()
            }
        }

        binding.textPhoto.setClickListener {
            if (!show) {
                presenter.pickAvatar()
            }
        }

        binding.avatarProgress.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun showPhotoDialog(withDelete: Boolean) {
        // Without a delete option the picker opens directly, as if the image option had been
        // chosen in the dialog.
        if (withDelete) {
            PhotoSelectDialogFragment.newInstance(withDelete).show(
                childFragmentManager, "SelectPhotoDialog"
            )
        } else {
            onImageSelected()
        }
    }

    override fun showToast(text: String) = showFragmentToastText(text)
}
