/*
 * Hosts a rich-text editor for a card's formatted text and returns the edited content to the
 * caller as JSON. The caller passes the text and attachments through the extras built by
 * newIntent, and the presenter receives them when Moxy asks for it. onLoadedStructure loads a
 * structure handed back through FormattedTextView into the editor. Images, videos and files picked
 * through the three helper presenters or the system chooser all follow one path: a loading
 * placeholder is inserted, the URI goes to presenter.addUri or addUris, and the onAttachUploaded
 * callback removes the placeholder and inserts the file's image. Saving puts the editor content
 * into the result intent and finishes.
 */
package com.obvolia.android.ui.common.formatting

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import app.attachments2.AttachmentFiles
import app.attachments2.FileType
import app.emoji.model.BaseActivity
import com.bumptech.glide.Glide
import com.obvolia.android.dagger.ComponentManager
import app.ui.binding.ActivityFormattedTextBinding
import com.obvolia.android.models.server.FileModel
import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.ui.chat.view.SelectAttachmentTypeDialog
import com.obvolia.android.ui.common.ISelectFileView
import com.obvolia.android.ui.common.ObserveMediaView
import com.obvolia.android.ui.common.formatting.mappers.formatTopLevel
import com.obvolia.android.ui.common.formatting.model.AttachFormatted
import com.obvolia.android.ui.common.formatting.model.TextFormatted
import com.obvolia.android.ui.common.formatting.model.getFileImage
import com.obvolia.android.ui.common.formatting.model.getLoadingBitmap
import com.obvolia.android.ui.common.formatting.model.mapToSimple
import com.obvolia.android.ui.common.presenter.ObserveMediaPresenter
import com.obvolia.android.ui.common.presenter.ObserveVideoPresenter
import com.obvolia.android.ui.common.presenter.SelectFilePresenter
import com.obvolia.android.ui.views.aztec.AztecEditorBuilder
import app.extensions.contentJson
import app.extensions.hideKeyboard
import app.extensions.showKeyboard
import app.extensions.showToastText
import images.AttachmentImageGetter
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R
import org.wordpress.aztec.AztecAttributes
import org.wordpress.aztec.AztecText
import org.wordpress.aztec.AztecTextFormat
import org.wordpress.aztec.ITextFormat
import org.xml.sax.Attributes
import by.kirich1409.viewbindingdelegate.viewBinding

class FormattedTextActivity : BaseActivity(R.layout.activity_formatted_text), FormattedTextView,
    SelectAttachmentTypeDialog.SelectAttachmentTypeListener,
    ISelectFileView,
    ObserveMediaView {

        /**
         * The value is read from the intent on every access, and a missing "card_id" extra yields
         * 0, which onCreate then uses to look up the card component.
         */
        private val cardId get() = intent.getLongExtra("card_id", 0)

        private val binding : ActivityFormattedTextBinding by viewBinding(ActivityFormattedTextBinding::bind)

        @InjectPresenter
        lateinit var presenter: FormattedTextPresenter

        @InjectPresenter
        lateinit var observeImagePresenter: ObserveMediaPresenter

        @InjectPresenter
        lateinit var observeVideoPresenter: ObserveVideoPresenter

        @InjectPresenter
        lateinit var selectFilePresenter: SelectFilePresenter

    private fun setupEditor() {
        binding.run {
            // Only two toolbar formats are handled here: the link button opens the attachment type
            // picker, heading 1 toggles formatting, and any other format falls through the when
            // with no action.
            AztecEditorBuilder.create(textEditor, textToolbar, object : ToolbarFormatClickListener {
                override fun onToolbarFormatButtonClicked(format: ITextFormat, selected: Boolean) {
                    when(format) {
                        AztecTextFormat.FORMAT_LINK -> {
                            hideKeyboard(this@FormattedTextActivity)
                            SelectAttachmentTypeDialog.newInstance().show(supportFragmentManager, "AttachmentTypeDialog")
                        }
                        AztecTextFormat.FORMAT_HEADING_1 -> textEditor.toggleFormatting(format)
                    }
                }
            }).setImageGetter(AttachmentImageGetter(this@FormattedTextActivity, presenter.getAttachments()))
        }
    }

    private fun setupToolbar() {
        binding.toolbar.run {
            setNavigationOnClickListener {
                hideKeyboard(this@FormattedTextActivity)
                onBackPressed()
            }
            setOnMenuItemClickListener {
                // Returning true marks the save item as handled, while other items return false
                // and are left to default handling.
                if(it.itemId == R.id.action_save) {
                    returnResult()
                    true
                } else {
                    false
                }
            }
        }
    }

    private fun returnResult() {
        hideKeyboard(this)
        Intent().run {
            // The caller reads the content back under the "json" key. The back and navigation
            // paths set no result, so they leave Android's default canceled result.
            putExtra("json", binding.textEditor.contentJson)
            setResult(RESULT_OK, this)
        }
        finish()
    }

    private fun setLoading(isLoading: Boolean) {
        binding.run {
            val attributes = AztecAttributes()
            // Every placeholder carries this same fixed id, so removal below matches by the id
            // attribute instead of by a reference to one image.
            attributes.setValue("id", "LOADER_ID")

            if(isLoading) {
                textEditor.insertImage(getLoadingBitmap(this@FormattedTextActivity), attributes)
            } else {
                textEditor.removeMedia(object : AztecText.AttributePredicate {
                    override fun matches(attrs: Attributes): Boolean {
                        return attrs.getValue("id") == "LOADER_ID"
                    }
                })
            }
        }
    }

    /**
     * Both media presenters use this as their observerId, so they share one observer tag.
     */
    fun screenTag() = "FORMATTED_TEXT"

    @ProvidePresenter
    fun createImagePresenter() = observeImagePresenter.apply {
        // singleImage is the negation of multiple, so with multiple set to true the picker is
        // configured for several images.
        val multiple = true
        configure(singleImage = !multiple, observerId = screenTag())
    }

    @ProvidePresenter
    fun createVideoPresenter() = observeVideoPresenter.apply {
        val multiple = true
        configure(singleImage = !multiple, observerId = screenTag())
    }

    @ProvidePresenter
    fun createFormattedTextPresenter() = presenter.apply {
        // Missing extras fall back to an empty string and an empty list, so the presenter always
        // gets non-null text and attachments.
        putInfo(
            text = intent.getStringExtra("formatted_text") ?: "",
            attachments = intent.getParcelableArrayListExtra("attachments") ?: emptyList()
        )
    }

    override fun openPermissionDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.chat_image_attachment_permission)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                observeImagePresenter.launchPicker()
                dialog.dismiss()
            }
            .setNegativeButton(android.R.string.no) { dialog, _ ->
                dialog.dismiss()
            }.create()
            .show()
    }

    override fun openCrop(uri: Uri) {
        // No crop screen is opened here: the URI goes straight to the presenter behind a loading
        // placeholder.
        setLoading(isLoading = true)
        presenter.addUri(uri)
    }

    override fun onAttachUploaded(file: FileModel) {
        binding.run {
            // The placeholder is removed before anything is inserted, including in the image
            // branch, where insertion happens later.
            setLoading(isLoading = false)

            val attributes = AztecAttributes()
            attributes.setValue("id", file.id.toString())
            // A null url becomes an empty src, and the id attribute carries the uploaded file's
            // id.
            attributes.setValue("src", file.url ?: "")

            if(AttachmentFiles.isImage(file.meta, file.url ?: "")) {

                // The image is loaded off the main thread and inserted back on the editor's thread
                Thread {

                    val drawable = try {
                        // override(400) asks Glide for a drawable sized to 400 pixels, and
                        // submit().get() blocks this background thread until the load finishes or
                        // throws.
                        Glide.with(this@FormattedTextActivity)
                            .asDrawable()
                            .load(file.url)
                            .override(400)
                            .submit().get()
                    } catch (e: Exception) {
                        // Any load failure yields null, so the generic file image is used instead
                        // of the exception escaping the thread.
                        null
                    }


                    textEditor.post {
                        // Both outcomes insert with the same attributes, so the id and src are
                        // kept whether or not the real image loaded.
                        if (drawable != null) {
                            textEditor.insertImage(drawable, attributes)
                        } else {
                            textEditor.insertImage(file.getFileImage(this@FormattedTextActivity), attributes)
                        }
                    }
                }.start()

            } else {
                // Non-image files get the file's generic image at once, with no background load.
                textEditor.insertImage(file.getFileImage(this@FormattedTextActivity), attributes)
            }
        }
    }

    override fun onSelectImageType() {
        observeImagePresenter.launchPicker()
    }

    override fun onSelectVideoType() {
        observeVideoPresenter.launchVideoCapture()
    }

    override fun handlePaths(uris: List<Uri>, usersChoice: FileType) {
        setLoading(isLoading = true)
        // All URIs go to the presenter in one addUris call behind a single placeholder.
        presenter.addUris(uris)
    }

    override fun onSelectFileType() {
        selectFilePresenter.launchFilePicker()
    }

    override fun openFilePicker() {
        val filePickerIntent = Intent(Intent.ACTION_GET_CONTENT)
        filePickerIntent.type = "*/*"
        val chooseIntent = Intent.createChooser(filePickerIntent, getString(R.string.chat_file_chooser))
        startActivityForResult(chooseIntent, REQUEST_FILE)
    }

    override fun showToast(message: String) {
        showToastText(this, message)
    }

    override fun onLoadedStructure(structure: List<TextFormatted>) {
        binding.run {
            // The attachments are read again from the intent, not taken from the presenter, and go
            // to formatTopLevel with the structure to build the HTML loaded into the editor.
            val attachmentsAdapter = intent.getParcelableArrayListExtra<AttachFormatted>("attachments") as List<AttachFormatted>

            textEditor.run {
                fromHtml(structure.formatTopLevel(attachmentsAdapter))
                // Focus and the keyboard are requested only after the content has been loaded.
                requestFocus()
                showKeyboard(this@FormattedTextActivity)
            }
        }
    }

    override fun onStop() {
        // The keyboard is hidden whenever the activity stops, just as it is on back and on save.
        hideKeyboard(this)
        super.onStop()
    }

    override fun onBackPressed() {
        hideKeyboard(this)
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Canceled picks, null data and request codes other than REQUEST_FILE are ignored. A
        // result with no URI also adds nothing and shows no placeholder.
        if(resultCode == RESULT_OK && data != null) {
            when(requestCode) {
                REQUEST_FILE -> {
                    data.data?.let { uri ->
                        setLoading(isLoading = true)
                        presenter.addUri(uri)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection for the card's component runs before super.onCreate. The provider methods read
        // the lateinit presenter properties directly, so those properties must be set when
        // presenters are created.
        ComponentManager.instance().getCardComponent(cardId).inject(this)

        // The theme is set before super.onCreate so it applies when the layout is inflated.
        setTheme(R.style.AppTheme)

        super.onCreate(savedInstanceState)

        setupToolbar()
        setupEditor()

        // The image and video callbacks deliver a path string that is parsed into a Uri, then
        // follow the same placeholder-then-addUri path as file picks.
        observeImagePresenter.bindActivityCallback(this) { path ->
            setLoading(isLoading = true)
            presenter.addUri(Uri.parse(path))
        }

        observeVideoPresenter.bindActivityCallback(this) { path ->
            setLoading(isLoading = true)
            presenter.addUri(Uri.parse(path))
        }

        selectFilePresenter.pickFileFromActivity(this) {
            setLoading(isLoading = true)
            presenter.addUri(it)
        }
    }

    companion object {

        /**
         * This is the request code for the system file chooser, matched in onActivityResult.
         */
        private const val REQUEST_FILE = 8

        /**
         * The extra keys written here are the ones the activity reads back. Attachments are mapped
         * by mapToSimple and cast to ArrayList, which putParcelableArrayListExtra requires.
         */
        fun newIntent(cardId: Long, context: Context, text: String, attachments: List<AttachmentModel>): Intent =
            Intent(context, FormattedTextActivity::class.java)
                .putExtra("card_id", cardId)
                .putExtra("formatted_text", text)
                .putParcelableArrayListExtra("attachments", attachments.mapToSimple() as ArrayList<out Parcelable>)

    }
}
