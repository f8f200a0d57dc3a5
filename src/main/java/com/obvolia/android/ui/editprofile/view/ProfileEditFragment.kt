/*
 * Shows and edits the user's profile. A Moxy presenter pushes name, email, bio, avatar,
 * organizations and skills through the view interface, and toolbar, field and button events go
 * back to it. A new avatar arrives by two routes. The picker or camera presenter passes a URI to
 * cropLauncher, whose result reaches handleSelectedUri. Or the presenter asks for openCrop, which
 * starts the cropper activity whose result returns in onActivityResult. Both routes end in
 * presenter.uploadAvatar with a File. The edit-profile component is injected in onCreate and
 * cleared in onDestroy.
 */
package com.obvolia.android.ui.editprofile.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.attachments2.FileUtils
import app.emoji.model.AvatarDelegate
import app.emoji.model.ConfirmDialogFragment as ConfirmationDialogFragment
import app.emoji.model.HostAwareFragment
import app.emoji.model.ProgressDialogFragment
import app.chat.viewstate.PhotoSelectDialogFragment
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.jakewharton.rxbinding3.widget.textChanges
import com.tbruyelle.rxpermissions2.RxPermissions
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.editProfileComponent
import com.obvolia.android.dagger.app.GlideApp
import app.ui.binding.ElementProfileOrganizationBinding
import app.ui.binding.ProfileEditBinding as FragmentProfileEditBinding
import app.ui.binding.SkillChipBinding
import app.ui.binding.SkillChipMoreBinding
import com.obvolia.android.models.db.SkillModel
import com.obvolia.android.models.ui.OrganizationUiModel
import com.obvolia.android.ui.common.ObserveMediaView
import com.obvolia.android.ui.common.presenter.ObserveCameraPresenter
import com.obvolia.android.ui.common.presenter.ObserveMediaPresenter
import com.obvolia.android.ui.cropper.ImageCropper as CropImageHelper
import com.obvolia.android.ui.editprofile.presenter.ProfileEditPresenter
import com.obvolia.android.ui.login.view.LoginActivity
import app.intent.ImageCropContract
import app.dialogs.DialogFactory
import app.extensions.FragmentViewBindingProperty
import app.extensions.KeyboardUtils
import app.extensions.inflateBinding
import app.extensions.setClickListener
import app.extensions.showDialog
import app.extensions.showFragmentToastText
import java.io.File
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R

class ProfileEditFragment :
    HostAwareFragment(R.layout.fragment_profile_edit),
    IProfileEditView,
    ObserveMediaView,
    ConfirmationDialogFragment.Listener,
    PhotoSelectDialogFragment.PhotoSelectListener {

    @InjectPresenter
    lateinit var presenter: ProfileEditPresenter

    @InjectPresenter
    lateinit var cameraPresenter: ObserveCameraPresenter

    @InjectPresenter
    lateinit var mediaPresenter: ObserveMediaPresenter

    private val binding: FragmentProfileEditBinding by FragmentViewBindingProperty(this, FragmentProfileEditBinding::class)
    /**
     * Created in onCreate from the host activity, then passed to the presenter each time camera
     * permission is requested, so it must exist before onPhotoSelected or the permission dialog
     * can fire.
     */
    private lateinit var rxPermissions: RxPermissions
    /**
     * Stays null until onViewCreated registers it; the picker and camera callbacks use a safe
     * call, so a URI delivered while it is null is dropped.
     */
    private var cropLauncher: ActivityResultLauncher<Uri>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate so the presenter fields are already set when the
        // provider methods are asked for them.
        ComponentManager.instance().editProfileComponent.inject(this)
        super.onCreate(savedInstanceState)
        rxPermissions = RxPermissions(requireActivity())
    }

    override fun onDestroy() {
        // Pairs with the inject call in onCreate, so the component's lifetime matches this
        // fragment's.
        ComponentManager.instance().clearEditProfileComponent()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The picker hands back a string, which is parsed into a Uri. The camera callback below
        // already yields a Uri, so it is launched as is.
        mediaPresenter.bindFragmentCallback(this) {
            cropLauncher?.launch(Uri.parse(it))
        }
        cameraPresenter.bindFragmentCallback(this) {
            cropLauncher?.launch(it)
        }
        // Registered in onViewCreated, which runs before the fragment is started, as the Activity
        // Result API requires.
        cropLauncher = registerForActivityResult(ImageCropContract()) { uri ->
            handleSelectedUri(uri)
        }
        setupToolbar()
        setupAccountButtons()
        bindAvatarClicks()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 203 is the request code of the cropper activity
        if (resultCode == Activity.RESULT_OK && requestCode == 203) {
            // A null crop result is ignored. Otherwise the result URI is turned into a file path,
            // then wrapped in a File for upload.
            CropImageHelper.getActivityResult(data)?.let { result ->
                val file = File(FileUtils.getFilePath(context, result.uri))
                presenter.uploadAvatar(file)
            }
        }
    }

    /**
     * Passed to mediaPresenter.configure in provideMediaPresenter.
     */
    fun getScreenTag(): String = "PROFILE_EDIT"

    private fun setupToolbar() {
        binding.toolbar.apply {
            activity?.let {
                KeyboardUtils.setStatusBarColor(it, R.color.colorPrimaryDark)
            }
            // Assigning the flag replaces any system UI flags set before it, leaving only the
            // light status bar (dark icons) over the colour set just above.
            activity?.window?.
                    decorView?.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            setTitle(R.string.profile_edit_title)
            inflateMenu(R.menu.save_menu)
            // Returning true only for the save item marks it handled; any other item reports
            // false.
            setOnMenuItemClickListener {
                if (it.itemId == R.id.action_save) {
                    presenter.saveProfile()
                    return@setOnMenuItemClickListener true
                }
                return@setOnMenuItemClickListener false
            }
            // Back navigation is left to the presenter instead of popping the fragment here.
            setNavigationOnClickListener { presenter.onBackPressed() }
        }
    }

    /**
     * Both the avatar image and the add button open the same selection dialog.
     * showAvatarLoading(false) calls this again to restore the listeners it removed.
     */
    private fun bindAvatarClicks() {
        binding.addAvatar.setOnClickListener {
            PhotoSelectDialogFragment.newInstance(false)
                .show(childFragmentManager, "javaClass")
        }
        binding.avatar.setOnClickListener {
            PhotoSelectDialogFragment.newInstance(false)
                .show(childFragmentManager, "javaClass")
        }
    }

    private fun handleSelectedUri(uri: Uri) {
        // Uri.EMPTY counts as "no image", so nothing is uploaded for it.
        if (uri != Uri.EMPTY) {
            File(FileUtils.getFilePath(context, uri)).let {
                presenter.uploadAvatar(it)
            }
        }
    }

    /**
     * Starts the cropper with a 1:1 aspect ratio and this fragment as the result target, so the
     * crop comes back through onActivityResult. Without a context, nothing is started.
     */
    private fun openCropper(uri: Uri) {
        context?.let { context ->
            CropImageHelper.builder(uri)
                .apply {
                    this@ProfileEditFragment.context?.let { cdContext ->
                        setToolbarIconColor(ContextCompat.getColor(cdContext, R.color.toolbarIconsColor))
                    }
                }
                .setAspectRatio(1, 1)
                .start(context, this@ProfileEditFragment)
        }
    }

    private fun setupAccountButtons() {
        binding.logoutButton.setClickListener { showLogoutDialog() }
        binding.deleteButton.setClickListener { showDeleteAccountDialog() }
    }

    override fun logout() {
        // NEW_TASK plus CLEAR_TASK empties the task, so pressing back on the login screen cannot
        // return to this profile.
        startActivity(Intent(context, LoginActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
    }

    /**
     * Listeners are attached only when the presenter calls this. The four observables are passed
     * in the order first name, last name, bio, email, which the presenter's parameters must match.
     */
    override fun initFieldListeners() {
        binding.run {
            presenter.bindFieldObservables(
                firstNameInput.textChanges(),
                lastNameInput.textChanges(),
                bioInput.textChanges(),
                emailInput.textChanges()
            )
            skillsLayout.setClickListener { presenter.openSkillsEditor() }
        }
    }

    override fun setOrganizations(organizations: List<OrganizationUiModel>) {
        // Clearing first makes repeated calls replace the list instead of appending to it.
        binding.organizationsContainer.removeAllViews()
        organizations.forEach { organizationOptionsModel ->
            val context = requireContext()
            (inflateBinding(
                ElementProfileOrganizationBinding::class,
                LayoutInflater.from(context),
                null,
                false
            ) as ElementProfileOrganizationBinding).apply {
                // Each row captures its own organization id, so a tap opens the editor for that
                // organization.
                rootLayout.setOnClickListener {
                    presenter.openOrganizationEditor(organizationOptionsModel.id)
                }
                AvatarDelegate.createBuilder()
                    .setOptionsHolder(organizationOptionsModel)
                    .setView(avatar)
                    .build().updateAvatar(false)
                organizationName.text = organizationOptionsModel.title
            }.also {
                binding.organizationsContainer.addView(it.root)
            }
        }
    }

    override fun setUpdatedUserInfo(
        firstName: String,
        lastName: String,
        email: String,
        bio: String,
        avatar: ProfileEditPresenter.AvatarModel?,
    ) {
        binding.run {
            firstNameInput.setText(firstName)
            lastNameInput.setText(lastName)
            emailInput.setText(email)
            bioInput.setText(bio)
            // The avatar source is chosen in order: local file, then URL, then the placeholder.
            // For example, a null avatar, or one with neither file nor url, shows
            // profile_placeholder. Corners are rounded by 8 pixels.
            GlideApp.with(this@ProfileEditFragment)
                .load(
                    avatar?.file
                        ?: avatar?.url
                        ?: R.drawable.profile_placeholder
                )
                .transform(RoundedCorners(8))
                .into(this.avatar)
        }
    }

    override fun setStaticUserInfo(username: String?, phone: String?, showMyPhone: Boolean) {
        binding.run {
            usernameInput.setText(username)
            phoneInput.setText(phone)
            // GONE rather than INVISIBLE, so the hidden phone row takes no space.
            phoneWrapper.visibility = if (showMyPhone) View.VISIBLE else View.GONE
        }
    }

    override fun setUserSkills(skills: List<SkillModel>) {
        binding.chipsInput.removeAllViews()
        // At most six chips are shown. With 9 skills, six chips appear and then a "+3" chip. With
        // exactly 6, all six appear and no extra chip is added.
        skills.take(if (skills.size < 6) skills.size else 6)
            .forEach { skill ->
                val context = requireContext()
                (inflateBinding(
                    SkillChipBinding::class,
                    LayoutInflater.from(context),
                    null,
                    false
                ) as SkillChipBinding).apply {
                    root.text = skill.title
                }.also {
                    binding.chipsInput.addView(it.root)
                }
            }
        if (skills.size > 6) {
            val context = requireContext()
            (inflateBinding(
                SkillChipMoreBinding::class,
                LayoutInflater.from(context),
                null,
                false
            ) as SkillChipMoreBinding).apply {
                root.text = "+" + (skills.size - 6)
            }.also {
                binding.chipsInput.addView(it.root)
            }
        }
    }

    /**
     * The gallery choice goes to the media presenter, whose callback in onViewCreated feeds the
     * crop launcher.
     */
    override fun onImageSelected() {
        mediaPresenter.launchPicker()
    }

    /**
     * The camera choice first goes through the presenter's permission request. openCameraActivity
     * or openCameraPermissionDialog then continue from there.
     */
    override fun onPhotoSelected() {
        presenter.requestCameraPermission(rxPermissions)
    }

    override fun onDeleteSelected() = TODO("Not yet implemented")

    override fun openCameraActivity() {
        cameraPresenter.launchCamera()
    }

    override fun openCrop(uri: Uri) {
        openCropper(uri)
    }

    /**
     * Uses fragmentManager, not childFragmentManager, and hideProgressDialog searches the same
     * manager by tag, so a show and its hide must use the same tag.
     */
    override fun showProgressDialog(tag: String, textResId: Int) {
        showDialog(
            ProgressDialogFragment.newInstance(getString(textResId)),
            fragmentManager,
            tag
        )
    }

    override fun hideProgressDialog(tag: String) {
        // Only a ProgressDialogFragment found under the tag is dismissed; a missing fragment or
        // one of another type is left alone.
        fragmentManager?.findFragmentByTag(tag).also { dialog ->
            if (dialog is ProgressDialogFragment) {
                dialog.dismiss()
            }
        }
    }

    override fun showToast(message: String) {
        showFragmentToastText(message = message)
    }

    override fun showEmailError(resId: Int) {
        // Error display is enabled before the message is set, and hideEmailError turns it off
        // again.
        binding.emailWrapper.run {
            isErrorEnabled = true
            error = getString(resId)
        }
    }

    override fun hideEmailError() {
        binding.emailWrapper.isErrorEnabled = false
    }

    override fun hideKeyboard() {
        activity?.let {
            KeyboardUtils.hide(it)
        }
    }

    /**
     * While an upload is running, both avatar listeners are removed so a second selection cannot
     * start. Hiding the loading state binds them again.
     */
    override fun showAvatarLoading(isShow: Boolean) {
        binding.apply {
            if (isShow) {
                avatar.setOnClickListener(null)
                addAvatar.setOnClickListener(null)
            } else {
                bindAvatarClicks()
            }
            avatarProgress.visibility = if (isShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * The tag passed to show is this fragment's own Fragment tag, not the "CONFIRM_DIALOG" value
     * given to create.
     */
    override fun showConfirmationDialog() {
        ConfirmationDialogFragment.create(
            title = getString(R.string.confirm_dialog_title),
            message = getString(R.string.profile_edit_cancel_confirmation),
            tag = "CONFIRM_DIALOG"
        ).show(childFragmentManager, tag)
    }

    override fun openPermissionDialog() {
    }

    /**
     * Pressing the dialog's action runs the camera permission request again with the same
     * RxPermissions instance.
     */
    override fun openCameraPermissionDialog() {
        DialogFactory.buildAlertDialog(
            context = requireContext(),
            messageResId = R.string.profile_request_permission
        ) {
            presenter.requestCameraPermission(rxPermissions)
        }.show()
    }

    /**
     * Confirming closes the editor; the tag is not checked.
     */
    override fun onConfirmResult(tag: String) {
        presenter.closeEditor()
    }

    /**
     * Purely informational: the only button dismisses the dialog, and nothing is sent to the
     * presenter.
     */
    override fun showSubscriptionError() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.alert_delete_account_with_subscription)
            .setMessage(R.string.alert_delete_account_with_subscription_description)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Nothing happens without a context. presenter.deleteAccount runs only from the positive
     * button, and cancel just dismisses.
     */
    private fun showDeleteAccountDialog() {
        context?.let {
            AlertDialog.Builder(it)
                .setMessage(R.string.alert_delete_account_description)
                ?.setTitle(R.string.alert_delete_account)
                ?.setPositiveButton(R.string.action_delete) { dialog, _ ->
                    presenter.deleteAccount()
                    dialog.dismiss()
                }
                ?.setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                ?.create()
                ?.show()
        }
    }

    /**
     * Same pattern as the delete dialog: only the positive button calls presenter.logout.
     */
    private fun showLogoutDialog() {
        context?.let {
            AlertDialog.Builder(it)
                .setMessage(R.string.profile_logout_confirm)
                ?.setTitle(R.string.profile_logout)
                ?.setPositiveButton(android.R.string.yes) { dialog, _ ->
                    presenter.logout()
                    dialog.dismiss()
                }
                ?.setNegativeButton(android.R.string.no) { dialog, _ ->
                    dialog.dismiss()
                }
                ?.create()
                ?.show()
        }
    }

    /**
     * Returns the component-injected instance so Moxy uses it instead of creating its own.
     */
    @ProvidePresenter
    fun provideProfilePresenter() = presenter

    @ProvidePresenter
    fun provideMediaPresenter() = mediaPresenter.also {
        it.configure(true, getScreenTag())
    }

    @ProvidePresenter
    fun provideCameraPresenter() = cameraPresenter

    companion object
}
