/*
 * Handles the image viewer's save and share actions. Each public request first asks for storage or
 * media permissions through RxPermissions and runs its action only when the last requested
 * permission comes back granted. Saving downloads the attachment into the public Downloads
 * directory under its own file name, after checking that the name cannot resolve outside that
 * directory. Sharing downloads into a temp file in the cache and passes an ACTION_SEND intent to
 * the view. Downloads run on the io scheduler, results arrive on the main thread, and every
 * subscription is added as a view disposable.
 */
package com.obvolia.android.ui.photoview.presenter

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import app.attachments3.AttachmentInteractor
import app.extensions.FileUris
import app.extensions.fileExtension
import app.extensions.shortFileName
import app.models.attachment.UiAttachmentInfo
import com.obvolia.android.dagger.app.GlideApp
import com.obvolia.android.ui.common.presenter.RxPresenter
import com.obvolia.android.ui.photoview.view.IImageView
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import moxy.InjectViewState
import net.obvolia.android.R
import java.io.File
import app.logging.Logger

@InjectViewState
class ImageViewPresenter(private val attachmentInteractor: AttachmentInteractor) :
  RxPresenter<IImageView>() {

  /**
   * STORAGE PERMISSIONS
   */
  fun requestSaveImage(
    context: Context,
    rxPermissions: RxPermissions,
    attachment: UiAttachmentInfo
  ) {
    // The action name and attachment go along only so a rationale dialog can be opened for this
    // same request.
    requestStoragePermission(context, rxPermissions, ACTION_SAVE, attachment) {
      saveImageToDownloads(context, attachment)
    }
  }

  fun requestShareImage(
    context: Context,
    rxPermissions: RxPermissions,
    attachment: UiAttachmentInfo
  ) {
    requestStoragePermission(context, rxPermissions, ACTION_SHARE, attachment) {
      shareImageFile(context, attachment)
    }
  }

  private fun requestStoragePermission(
    context: Context,
    rxPermissions: RxPermissions,
    action: String,
    attachment: UiAttachmentInfo,
    onGranted: () -> Unit
  ) {
    // Android 13 (TIRAMISU) and later get the granular media permissions instead of the
    // external-storage ones.
    val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
    } else {
      arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
      )
    }

    // requestEach emits one result per permission name, so this handler runs once for each entry
    // of permissions.
    val p = rxPermissions.requestEach(*permissions).subscribe(
      { it ->
        if (it.granted) {
          // Even with permission granted, nothing is written unless external storage is mounted.
          if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            viewState.showToast(R.string.error_storage_is_unavailable)
          } else {
            // onGranted runs only on the event for the last permission name, so the action starts
            // at most once per request even though several grant events arrive.
            val last = permissions[permissions.size - 1]
            if (it.name == last) {
              onGranted()
            }
          }
        } else if (it.shouldShowRequestPermissionRationale) {
          viewState.openPermissionDialog(action, attachment)
        } else {
          viewState.showToast(R.string.error_storage_is_unavailable)
          // Denied with no rationale means the system will not prompt again, so the user is sent
          // to this app's details settings to grant it by hand.
          val appDetailsSettings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
          val uri = Uri.fromParts("package", context.packageName, null)
          appDetailsSettings.data = uri
          context.startActivity(appDetailsSettings)
        }
      },
      {
        // A failure in the permission stream is treated like the rationale case and offers the
        // dialog again.
        Logger.error(it)
        viewState.openPermissionDialog(action, attachment)
      }
    )
    addViewDisposable(p)
  }

  /**
   *
   * SAVE IMAGE
   */
  private fun saveImageToDownloads(context: Context, attachment: UiAttachmentInfo) {
    val directory =
      Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    // mkdirs also returns false when the directory already exists, so the result is only logged.
    val dirCreated = directory.mkdirs()

    // The metadata file name wins, then the short name from the link; with neither the save stops
    // with an error toast.
    val fileName = (attachment.meta?.file ?: attachment.link?.shortFileName())
      ?: run {
        viewState.showToast(R.string.photoview_save_error)
        return
      }
    val file = File(directory, fileName)
    // A name with path parts could resolve outside Downloads; such names are rejected before any
    // file is created.
    if (!isInsideDirectory(directory, file)) {
      viewState.showToast(R.string.photoview_save_error)
      return
    }
    // createNewFile returns false for an existing file; that is only logged and the save goes on
    // with the same target.
    val fileCreated = file.createNewFile()
    Logger.info("filecreated=$fileCreated dirCreated=$dirCreated")

    val d = attachmentInteractor.download(GlideApp.with(context), file, attachment.link ?: "")
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        val save = Uri.fromFile(file)
        // Runs only after the download completes, with a file Uri to the saved copy.
        attachmentInteractor.notifySaved(save)
        viewState.saveImageSuccess(save)
      }, {
        Logger.error(it)
        viewState.showToast(R.string.photoview_save_error)
      })

    addViewDisposable(d)
  }

  /**
   * Compares canonical paths, which resolve ".." and symlinks, and requires the base plus a
   * separator as prefix so a sibling like "Download2" cannot match "Download". Example: base
   * /s/Download with name "../a.jpg" gives /s/a.jpg, which is rejected.
   */
  private fun isInsideDirectory(directory: File, file: File): Boolean {
    val basePath = directory.canonicalFile.path
    val targetPath = file.canonicalFile.path
    return targetPath.startsWith(basePath + File.separator)
  }

  /**
   *
   * SHARE IMAGE
   */

  private fun shareImageFile(context: Context, attachment: UiAttachmentInfo) {
    // Without a link, sharing silently does nothing.
    val link = attachment.link ?: return
    // The extension comes from the metadata file name, defaulting to ".jpg"; createTempFile puts
    // it after a unique name in the cache directory.
    val fileExtension = attachment.meta?.file?.fileExtension() ?: ".jpg"
    val file = File.createTempFile("share_image", fileExtension, context.cacheDir)
    val glide = GlideApp.with(context)

    val disposable = attachmentInteractor.download(glide, file, link)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        {
          // The cache file is handed out through the Uri from FileUris, and the intent grants the
          // receiver read access to it.
          val shareUri = FileUris.getShareUri(file, context)
          val intent = createShareIntent(shareUri)
          viewState.share(intent)
        }, {
          viewState.showToast(R.string.photoview_share_error)
        }
      )
    addViewDisposable(disposable)
  }

  private fun createShareIntent(savedFileUri: Uri): Intent {
    return Intent(Intent.ACTION_SEND).apply {
      // A generic image type is sent, whatever the real extension is.
      type = "image/*"
      putExtra(Intent.EXTRA_STREAM, savedFileUri)
      addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
  }

  companion object {

    /**
     * These tell openPermissionDialog which request a rationale dialog belongs to.
     */
    const val ACTION_SAVE = "ACTION_SAVE"
    const val ACTION_SHARE = "ACTION_SHARE"
  }
}
