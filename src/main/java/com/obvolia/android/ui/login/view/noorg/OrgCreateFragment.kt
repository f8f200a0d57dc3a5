/*
 * Shows the organisation creation form and forwards user actions to three presenters that Dagger
 * injects and Moxy binds. OrgCreatePresenter receives the form's text streams, the cropped logo
 * file and the create request. OrgUserPresenter reports the user's name and avatar through
 * setUser. ObserveMediaPresenter opens the picker and returns a file path, which goes to the crop
 * launcher. The cropped Uri comes back in onCreate's result callback and becomes a file for
 * upload.
 */
package com.obvolia.android.ui.login.view.noorg

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import app.attachments2.FileUtils
import app.emoji.model.AvatarDelegate
import app.emoji.model.HostAwareFragment
import app.extensions.FragmentViewBindingProperty
import app.extensions.KeyboardUtils
import app.extensions.setClickListener
import app.extensions.showFragmentToastText
import app.intent.ImageCropContract
import app.ui.binding.OrgCreateBinding
import com.jakewharton.rxbinding3.widget.textChanges
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.app.GlideApp
import com.obvolia.android.ui.common.ObserveMediaView
import com.obvolia.android.ui.common.presenter.ObserveMediaPresenter
import com.obvolia.android.ui.login.presenter.neworg.OrgCreatePresenter
import com.obvolia.android.ui.login.presenter.neworg.OrgUserPresenter
import java.io.File
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R

/**
 * Organisation creation (LOGIN_ORG_CREATE_FRAGMENT of OrgCreateActivity): name, email and logo.
 * The button is enabled by the presenter's form check; the logo is picked, cropped and uploaded
 * before the organisation is created.
 */
class OrgCreateFragment : HostAwareFragment(R.layout.fragment_org_create), IOrgCreateView, IOrgUserView,
    ObserveMediaView {

    companion object {
        /**
         * Builds the fragment without an arguments bundle.
         */
        fun newInstance(): OrgCreateFragment = OrgCreateFragment()
    }

    @InjectPresenter
    lateinit var presenter: OrgCreatePresenter

    @InjectPresenter
    lateinit var orgUserPresenter: OrgUserPresenter

    @InjectPresenter
    lateinit var observeImagePresenter: ObserveMediaPresenter

    /**
     * Stays null until onCreate registers the crop contract. The picker callback uses a safe call,
     * so a path that arrives before registration is dropped.
     */
    private var cropLauncher: ActivityResultLauncher<Uri>? = null

    private val binding: OrgCreateBinding by FragmentViewBindingProperty(this, OrgCreateBinding::class)

    /**
     * Passed to the image presenter's configure call as the screen name.
     */
    fun getScreenName(): String = "ORG_CREATE"

    @ProvidePresenter
    fun providePresenter(): OrgCreatePresenter = presenter

    @ProvidePresenter
    fun providePresenterOrgUser(): OrgUserPresenter = orgUserPresenter

    @ProvidePresenter
    fun provideObserveImagePresenter(): ObserveMediaPresenter {
        // Runs each time Moxy calls this provider, with true and "ORG_CREATE" as arguments.
        observeImagePresenter.configure(true, getScreenName())
        return observeImagePresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenters are injected before Moxy binds them in super.onCreate.
        ComponentManager.instance().getOrgCreateComponent().inject(this)
        super.onCreate(savedInstanceState)
        // The picked file path is parsed into a Uri and given to the crop launcher.
        observeImagePresenter.bindFragmentCallback(this) { path ->
            cropLauncher?.launch(Uri.parse(path))
        }
        // registerForActivityResult must run before the fragment is started, which is why the call
        // sits in onCreate.
        cropLauncher = registerForActivityResult(ImageCropContract()) { uri ->
            if (uri != Uri.EMPTY) {
                // Results equal to Uri.EMPTY are skipped. Any other Uri is resolved to a path
                // through FileUtils and uploaded as a File.
                presenter.uploadAvatar(File(FileUtils.getFilePath(context, uri)))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { presenter.goBack() }
        // The avatar image and the caption both open the same picker.
        binding.avatarImage.setClickListener { observeImagePresenter.launchPicker() }
        binding.textPhoto.setClickListener { observeImagePresenter.launchPicker() }
        binding.createOrgButton.setClickListener {
            // Hides the keyboard before the request starts, so it does not cover the loading
            // layer.
            hideKeyboard()
            // Both values are trimmed, so "  Team  " is sent as "Team".
            presenter.createOrganization(
                binding.orgNameInput.text.toString().trim(),
                binding.orgMailInput.text.toString().trim()
            )
        }
        // RxBinding's textChanges emits the current text on subscription, so the button state is
        // set at once. This call repeats for every new view.
        presenter.bindFormValidation(binding.orgNameInput.textChanges(), binding.orgMailInput.textChanges())
    }

    override fun showLoading(show: Boolean) {
        binding.progressLayer.progressLayer.isVisible = show
    }

    override fun showAvatarLoading(show: Boolean) {
        binding.avatarProgress.isVisible = show
        // Disables both picker triggers during an upload, so a second pick cannot start.
        binding.avatarImage.isEnabled = !show
        binding.textPhoto.isEnabled = !show
    }

    override fun enableButton(enable: Boolean) {
        binding.createOrgButton.isEnabled = enable
    }

    override fun setAvatar(url: String) {
        // Glide ties the load to this fragment's lifecycle and applies AvatarDelegate's border
        // transform.
        GlideApp.with(this)
            .load(url)
            .apply(AvatarDelegate.createBorderTransform(context, 8))
            .into(binding.avatarImage)
    }

    override fun showToast(text: String) {
        showFragmentToastText(text)
    }

    override fun hideKeyboard() {
        // Does nothing when the fragment has no activity.
        activity?.let { KeyboardUtils.hide(it) }
    }

    override fun setUser(fullName: String, avatarOptions: AvatarDelegate.AvatarOptions?) {
        binding.userName.text = fullName
        // The name is always updated, but null options leave the avatar view unchanged.
        avatarOptions?.let {
            AvatarDelegate
                .createBuilder()
                .setOptions(it)
                .setView(binding.userAvatar)
                .setFontSize(10)
                .build()
                .updateAvatar()
        }
    }
}
