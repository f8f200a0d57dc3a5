/*
 * Shows one user's profile: a collapsing toolbar with the avatar, name and job title, a list of
 * profile items, and buttons to call or message the user. The arguments bundle carries the profile
 * id, org id and direct flag, and onCreate builds a dependency component from them and injects the
 * presenters. ProfileFragmentPresenter sends state in through the view methods, and taps and menu
 * actions go back to it. Save and share requests for the avatar go through ImageViewPresenter
 * together with an RxPermissions instance. onViewCreated must set up the toolbar before the app
 * bar listener, because the listener reads the edit item of the menu that setupToolbar inflates.
 */
package com.obvolia.android.ui.profile

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.networkComponent
import com.obvolia.android.dagger.app.GlideApp
import com.obvolia.android.dagger.profile.ProfileModule
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.ui.photoview.presenter.ImageViewPresenter
import com.obvolia.android.ui.photoview.view.IImageView
import app.ui.views.DetailCardView
import app.ui.binding.ProfileFragmentBinding as FragmentProfileBinding
import app.attachments2.ImageLoader.createGalleryBuilder
import app.extensions.FragmentViewBindingProperty
import app.extensions.makePhoneCall
import app.extensions.setClickListener
import app.extensions.setStatusBarColorRes
import app.extensions.setTintColor
import app.extensions.showDialog
import app.extensions.showFragmentToastRes
import app.extensions.showFragmentToastText
import app.extensions.withArguments
import app.chatactions.ChatActionsAdapter
import app.profile.items.ProfileItem
import app.models.attachment.UiAttachmentInfo
import app.emoji.model.HostAwareFragment
import app.emoji.model.MainMenuListener
import app.emoji.model.ProgressDialogFragment
import com.tbruyelle.rxpermissions2.RxPermissions
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R

class ProfileFragment : HostAwareFragment(R.layout.fragment_profile), IProfileView, MainMenuListener,
        IImageView {

    companion object {
        /**
         * A null profileId or orgId is simply left out of the bundle, while FROM_DIRECT is always
         * written.
         */
        fun createInstance(profileId: Long?, orgId: Long?, fromDirect: Boolean): Fragment =
                ProfileFragment().withArguments {
                    profileId?.let { this.putLong("PROFILE_ID", it) }
                    orgId?.let { this.putLong("ORG_ID", it) }
                    this.putBoolean("FROM_DIRECT", fromDirect)
                }
    }

    @InjectPresenter
    lateinit var presenter: ProfileFragmentPresenter

    @InjectPresenter
    lateinit var imageViewPresenter: ImageViewPresenter

    private lateinit var profileAdapter: ChatActionsAdapter
    /**
     * Created on first access, so requireActivity runs only once the fragment is attached and
     * save, share or call is requested.
     */
    private val dialogBuilderLazy = lazy { RxPermissions(requireActivity()) }
    private val dialogBuilder
        get() = dialogBuilderLazy.value
    /**
     * The binding is read through this property delegate bound to the fragment's view.
     */
    private val bindingDelegate = FragmentViewBindingProperty(this, FragmentProfileBinding::class)
    private val binding: FragmentProfileBinding by bindingDelegate

    /**
     * Falls back to false when the fragment has no arguments.
     */
    private val isFromDirect: Boolean
        get() = arguments?.getBoolean("FROM_DIRECT") ?: false

    private val orgId
        get() = arguments?.get("ORG_ID") as Long

    /**
     * Null when createInstance got no profileId; the value is passed as is to ProfileModule.
     */
    private val profileId
        get() = arguments?.get("PROFILE_ID") as Long?

    override fun showToast(@StringRes message: Int) {
        showFragmentToastRes(message)
    }

    override fun showToast(message: String) {
        showFragmentToastText(message)
    }

    /**
     * Returns the injected instance so Moxy uses the presenter built by Dagger instead of
     * constructing its own.
     */
    @ProvidePresenter
    fun providePresenter(): ProfileFragmentPresenter =
            presenter

    @ProvidePresenter
    fun provideImagePresenter(): ImageViewPresenter =
            imageViewPresenter

    // Switches icon tint and status bar style when the toolbar collapses
    @SuppressLint("WrongConstant")
    private fun setupAppBarListener() = with(binding) {
        // Depends on setupToolbar having inflated edit_menu first; the same icon drawable is
        // captured and retinted by the listener below.
        val menuItem = toolbar.menu.findItem(R.id.action_edit)
        val ctx = context
        val icon = menuItem.icon
        if (ctx != null && icon != null)
            icon.setTintColor(ctx, R.color.white)

        appBar.addOnOffsetChangedListener { _, verticalOffset ->
            val nodeExpandedPercentageFactor = verticalOffset
            // Switches once the visible height (height plus offset) drops below twice ViewCompat.getMinimumHeight of
            // the toolbar. With height 600 and a value of 80, the dark tints apply once the offset
            // is below -440.
            val nodeChangePoint = (collapsingToolbar.height + nodeExpandedPercentageFactor) < (ViewCompat.getMinimumHeight(collapsingToolbar) * 2)
            // When collapsed, the icons take the toolbar colour and the status bar is set to light
            // mode so its own icons turn dark; when expanded, both return to white on the normal
            // status bar.
            if (nodeChangePoint) {
                context?.also { ctx ->
                    toolbar.navigationIcon?.setTintColor(ctx, R.color.toolbarIconsColor)
                    icon?.setTintColor(ctx, R.color.toolbarIconsColor)
                }
                activity?.window?.decorView?.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            } else {
                context?.also { ctx ->
                    toolbar.navigationIcon?.setTintColor(ctx, R.color.white)
                    icon?.setTintColor(ctx, R.color.white)
                }
                activity?.window?.decorView?.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE)
            }
        }
    }

    private fun setupList() {
        // Item actions from the list are pushed into the presenter's actionSubject, so the
        // presenter handles list taps.
        profileAdapter = ChatActionsAdapter(presenter.actionSubject)
        binding.list.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = profileAdapter
        }
    }

    /**
     * Runs first in onViewCreated; setting the flags to 0 starts the status bar in the non-light
     * style that matches the expanded header's white icons.
     */
    private fun setupToolbar() = with(binding.toolbar) {
        activity?.setStatusBarColorRes(R.color.semiTransparent)
        activity?.window?.decorView?.setSystemUiVisibility(0)
        setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        setNavigationOnClickListener { onClose() }
        inflateMenu(R.menu.edit_menu)
        // Only the edit item is consumed; returning false for other ids lets them be handled
        // elsewhere.
        setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_edit -> {
                    presenter.openEditOrAdmin()
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Does nothing when the fragment has no context, for example after it is detached.
     */
    private fun saveAttachment(attachment: UiAttachmentInfo) {
        context?.also {
            imageViewPresenter.requestSaveImage(it, dialogBuilder, attachment)
        }
    }

    private fun shareAttachment(attachment: UiAttachmentInfo) {
        context?.also {
            imageViewPresenter.requestShareImage(it, dialogBuilder, attachment)
        }
    }

    /**
     * Looks up the dialog by the same tag used in showProgressDialog; if no matching
     * ProgressDialogFragment is found, nothing happens.
     */
    override fun hideProgressDialog(tag: String) {
        (fragmentManager?.findFragmentByTag(tag) as? ProgressDialogFragment)?.dismiss()
    }

    override fun onClose() {
        presenter.goBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate so the presenter fields are filled before the
        // base fragment's creation runs and the ProvidePresenter methods return them.
        ComponentManager.instance()
                .networkComponent
                .profileComponentBuilder()
                .module(ProfileModule(profileId, orgId))
                .build()
                .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Each time the fragment resumes, the list returns to its top.
        binding.list.scrollToPosition(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupList()
        setupAppBarListener()
    }

    /**
     * After OK, "ACTION_SHARE" retries the share and any other action string retries the save for
     * the same attachment.
     */
    override fun openPermissionDialog(action: String, attachment: UiAttachmentInfo) {
        AlertDialog.Builder(requireContext())
                .setMessage(R.string.photoview_request_permission)
                .setPositiveButton(android.R.string.ok) { di, _ ->
                    if (action == "ACTION_SHARE") shareAttachment(attachment)
                    else saveAttachment(attachment)
                    di.dismiss()
                }
                .setNegativeButton(android.R.string.no) { di, _ -> di.dismiss() }
                .create()
                .show()
    }

    override fun saveImageSuccess(uri: Uri) {
        // The toast shows the path part of the saved image's uri.
        showFragmentToastText(getString(R.string.photoview_save_success, uri.path))
    }

    /**
     * The progress view and the content are exclusive: loading hides the list and the collapsing
     * toolbar, and finishing does the reverse.
     */
    override fun setLoading(enabled: Boolean) {
        binding.apply {
            progress.visibility = if(enabled) View.VISIBLE else View.GONE
            list.visibility = if(!enabled) View.VISIBLE else View.GONE
            collapsingToolbar.visibility = if(!enabled) View.VISIBLE else View.GONE
        }
    }

    override fun setUserModel(userModel: UserModel, jobTitle: String?, isCurrentUser: Boolean, isHasPhone: Boolean) {
        binding.apply {
            // On the user's own profile both buttons are hidden; the call button is also hidden
            // when the presenter reports no phone.
            directMessagesFab.visibility = if (isCurrentUser) View.GONE else View.VISIBLE
            callFab.visibility = if (isCurrentUser || !isHasPhone) View.GONE else View.VISIBLE

            // Without an avatar url the click listener and the image load are both skipped.
            userModel.avatar?.url?.let { avatarUrl ->
                avatar.setClickListener {
                    presenter.onAvatarUri(avatarUrl)
                }

                context?.let { ctx ->
                    GlideApp.with(ctx)
                            .load(avatarUrl)
                            .placeholder(R.drawable.profile_placeholder)
                            .error(R.drawable.profile_placeholder)
                            .listener(object : RequestListener<Drawable> {
                                // Both success and failure tell the presenter loading has
                                // finished, so the avatar progress ends either way; returning
                                // false lets Glide still put the image or error drawable into the
                                // view.
                                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                    presenter.onAvatarLoadFinished()
                                    return false
                                }

                                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                    presenter.onAvatarLoadFinished()
                                    return false
                                }
                            })
                            .into(avatar)
                }
            }

            callFab.setClickListener {
                // The presenter handles the call permission through the RxPermissions instance;
                // the first lambda dials the user's phone, and the second shows the denial toast.
                presenter.callPhone(dialogBuilder, { makePhoneCall(userModel.phone!!) },
                        { showFragmentToastRes(R.string.permission_call_denied) })
            }

            // Passes the user id and the FROM_DIRECT flag on to the presenter.
            directMessagesFab.setClickListener { presenter.openProfile(userModel.id, isFromDirect) }
            toolbar.title = "${userModel.firstName} ${userModel.lastName}"

            // A missing job title leaves the subtitle empty instead of showing stale text.
            subtitle.text = jobTitle ?: ""
        }
    }

    override fun share(shareIntent: Intent) {
        // Always wraps the intent in a chooser with a localized title.
        startActivity(Intent.createChooser(shareIntent, getString(R.string.photoview_share_title)))
    }

    /**
     * Opens a gallery with just this uri; the overlay's save and share wrap the uri in a
     * UiAttachmentInfo that has only its link set.
     */
    override fun showAvatar(uri: String) {
        context?.let { ctx ->
            val detailCardView = DetailCardView(ctx)
            detailCardView.setOnSave {
                imageViewPresenter.requestSaveImage(ctx, dialogBuilder, UiAttachmentInfo(link = uri))
            }
            detailCardView.setOnShare {
                imageViewPresenter.requestShareImage(ctx, dialogBuilder, UiAttachmentInfo(link = uri))
            }
            createGalleryBuilder(ctx, listOf(uri),
                    overlayView = detailCardView, customImageView = binding.fakeStfalconImage).show()
        }
    }

    override fun showAvatarLoading(show: Boolean) {
        binding.avatarProgress.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showEditButton(show: Boolean) {
        // The safe call ignores the request if the menu has no edit item.
        binding.toolbar.menu.findItem(R.id.action_edit)?.isVisible = show
    }

    override fun showProfileInfoList(infos: List<ProfileItem>) {
        // Replaces the whole list and redraws every row; setupList must have run, since it
        // initializes profileAdapter.
        profileAdapter.items = infos
        profileAdapter.notifyDataSetChanged()
    }

    override fun showProgressDialog(tag: String, @StringRes message: Int) {
        // The tag given here is the key hideProgressDialog later uses to find and dismiss this
        // dialog.
        showDialog(ProgressDialogFragment.newInstance(getString(message)), fragmentManager, tag)
    }
}
