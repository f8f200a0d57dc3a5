/*
 * Robolectric tests of attachment helpers: AttachmentFiles' type checks, ogg url lookup, icon
 * choice and file copy, plus findPreview on attachment lists, attachmentTypeName, ImagePreview's
 * small preview url and ErrorConsumer's handling of undeliverable errors. The meta builder
 * defaults to an empty content type and a zero width and height, so each case sets only the facts
 * it tests.
 */
package app.attachments2

import app.attachments2.AttachmentTypeNames.attachmentTypeName
import android.database.sqlite.SQLiteConstraintException
import android.net.Uri
import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.models.db.MetaInfo
import com.obvolia.android.models.db.MetaInfoAlternative
import com.obvolia.android.models.db.findPreview
import com.obvolia.android.models.ui.ImagePreview
import io.reactivex.exceptions.UndeliverableException
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AttachmentFilesTest {

    private fun meta(type: String = "", width: Int? = 0, height: Int? = 0, alternatives: List<MetaInfoAlternative>? = null) =
        MetaInfo(width = width, height = height, contentType = type, alternatives = alternatives)

    @Test
    fun imageNeedsBothSidesAndAnImageTypeOrExtension() {
        // Either an image content type or an image extension is enough, and the extension matches
        // regardless of case (.JPEG); a null height fails even with image/png.
        assertTrue(AttachmentFiles.isImage(meta("image/png", 10, 20), "https://h/a"))
        assertTrue(AttachmentFiles.isImage(meta("application/octet-stream", 10, 20), "https://h/photo.JPEG"))
        assertFalse(AttachmentFiles.isImage(meta("image/png", 10, null), "https://h/photo.png"))
        assertFalse(AttachmentFiles.isImage(meta("application/pdf", 10, 20), "https://h/doc.pdf"))
    }

    @Test
    fun videoAndAudioGoByTypeOrExtension() {
        assertTrue(AttachmentFiles.isVideo(meta("video/mp4"), "https://h/x"))
        assertTrue(AttachmentFiles.isVideo(meta(), "https://h/clip.mkv"))
        assertFalse(AttachmentFiles.isVideo(meta("image/png"), "https://h/x.png"))
        // No content type and an empty alternatives list still count as audio.
        assertTrue(AttachmentFiles.isAudio(meta(alternatives = emptyList()), "https://h/x"))
        assertTrue(AttachmentFiles.isAudio(meta("audio/ogg"), "https://h/x"))
        assertTrue(AttachmentFiles.isAudio(meta(), "https://h/voice.wav"))
        assertFalse(AttachmentFiles.isAudio(meta("video/mp4"), "https://h/clip.mp4"))
    }

    @Test
    fun previewIsTheFirstImageAttachment() {
        val pdf = AttachmentModel(1, 1, "https://h/doc.pdf", meta("application/pdf", 1, 1))
        val flat = AttachmentModel(2, 2, "https://h/flat.png", meta("image/png", 0, 5))
        val first = AttachmentModel(3, 3, "https://h/a.png", meta("image/png", 4, 5))
        val second = AttachmentModel(4, 4, "https://h/b.png", meta("image/png", 4, 5))

        // flat has width 0, so it is passed over like the pdf; of the two usable images the first
        // in order wins, and a null list gives null.
        assertEquals("https://h/a.png", listOf(pdf, flat, first, second).findPreview())
        assertNull(listOf(pdf, flat).findPreview())
        assertNull((null as List<AttachmentModel>?).findPreview())
    }

    @Test
    fun oggUrlFallsBackToTheOggAlternative() {
        val alternatives = listOf(MetaInfoAlternative("audio/mpeg", "https://h/v.mp3"), MetaInfoAlternative("audio/ogg", "https://h/v.ogg"))
        val voice = AttachmentModel(1, 1, "", meta(alternatives = alternatives))

        // An empty url falls back to the audio/ogg alternative even when an mp3 one comes first; a
        // non-empty url is returned as is, and null gives an empty string.
        assertEquals("https://h/v.ogg", AttachmentFiles.resolveOggUrl(voice))
        assertEquals("https://h/direct", AttachmentFiles.resolveOggUrl(voice.copy(url = "https://h/direct")))
        assertEquals("", AttachmentFiles.resolveOggUrl(null))
    }

    @Test
    fun fileTypesGetTheirUploadNamesAndIcons() {
        // DEFAULT has no upload name, and IMAGE_LIKE_FILE uploads as a plain file.
        assertNull(attachmentTypeName(FileType.DEFAULT))
        assertEquals("image", attachmentTypeName(FileType.IMAGE))
        assertEquals("video", attachmentTypeName(FileType.VIDEO))
        assertEquals("file", attachmentTypeName(FileType.IMAGE_LIKE_FILE))
        assertEquals(net.obvolia.android.R.drawable.ic_pdf, AttachmentFiles.getFileIconRes("pdf"))
        // The icon lookup is case-sensitive: "PDF" falls back to the generic file icon.
        assertEquals(net.obvolia.android.R.drawable.ic_file, AttachmentFiles.getFileIconRes("PDF"))
    }

    @Test
    fun sharedFileIsCopiedIntoFilesDirUnderItsOwnName() {
        val context = RuntimeEnvironment.getApplication()
        val source = File(context.cacheDir, "report.txt").apply { writeText("quarterly") }

        val copy = AttachmentFiles.copyUriToTempFile(Uri.fromFile(source), context)

        // The copy lands in filesDir, not the cacheDir the source lives in, and keeps the source's
        // name.
        assertEquals(File(context.filesDir, "report.txt"), copy)
        assertEquals("quarterly", copy.readText())
    }

    @Test
    fun imagePreviewAsksForAFractionOfTheHeight() {
        val preview = ImagePreview("https://h/i.png", null, meta("image/png", 100, 1600))
        val unknown = ImagePreview("https://h/i.png", null, meta("image/png", 100, null))

        // Worked numbers: a height of 1600 asks for 200, one eighth of it, and an unknown height
        // asks for 800.
        assertEquals("https://h/i.png?height=200", preview.tinyPreviewUrl)
        assertEquals("https://h/i.png?height=800", unknown.tinyPreviewUrl)
    }

    @Test
    fun errorConsumerOnlyPassesOnErrorsThatAreNotIgnorable() {
        val thread = Thread.currentThread()
        val previous = thread.uncaughtExceptionHandler
        val passedOn = mutableListOf<Throwable>()
        // The thread's handler is swapped for a collector and restored in finally, so later tests
        // keep the old one.
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> passedOn += e }
        try {
            // A SQLiteConstraintException cause is ignorable and dropped; an IllegalStateException
            // cause is passed on to the thread's handler.
            val ignorable = UndeliverableException(SQLiteConstraintException("unique"))
            val fatal = UndeliverableException(IllegalStateException("boom"))
            ErrorConsumer().accept(ignorable)
            ErrorConsumer().accept(fatal)

            assertEquals(listOf<Throwable>(fatal), passedOn)
        } finally {
            thread.uncaughtExceptionHandler = previous
        }
    }
}
