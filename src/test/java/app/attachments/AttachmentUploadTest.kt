package app.attachments

import android.app.Application
import app.api.FileDownloadApi
import app.chat2.ChatSyncRepository
import app.di.providers.MetaInfoRepository
import app.serialization.appGson
import app.serialization.uploadGson
import app.tasks.StandInBackend
import com.obvolia.android.models.server.SettingsModel
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.Proxy
import retrofit2.converter.gson.GsonConverterFactory
import app.api.AttachmentApi as AttachmentService

/** A file upload: `attachment.create`, then the part `file0` to the upload server it names, with progress. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AttachmentUploadTest {

    private val backend = StandInBackend()
    private val context = RuntimeEnvironment.getApplication()

    /** Collaborators that a file upload does not reach: any call fails the test. */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        throw AssertionError("not used by the upload: ${method.name}")
    } as T

    // The upload Retrofit as the graph hands it over: the upload server's bare answer is read with the upload Gson.
    private val uploadRetrofit = backend.retrofit.newBuilder().apply { converterFactories().clear() }
        .addConverterFactory(GsonConverterFactory.create(uploadGson())).build()

    private val repository = AttachmentRepository(
        context, uploadRetrofit, backend.api(AttachmentService::class.java), backend.db, backend.prefs,
        unused<MetaInfoRepository>(), unused<ChatSyncRepository>(), backend.prefs
    )

    @After
    fun close() = backend.close()

    private fun file(size: Int): File = File(context.cacheDir, "notes.txt").apply { writeBytes(ByteArray(size) { (it % 251).toByte() }) }

    @Test
    fun uploadReportsProgressAndEndsWithTheStoredFile() {
        backend.prefs.setSettings(appGson().fromJson(backend.call("user.settings"), SettingsModel::class.java))
        val file = file(20_000)

        val items = repository.uploadFile(file, false, null).toList().blockingGet()

        val done = items.last()
        assertTrue(done.progressInformation.isDone)
        val progress = items.dropLast(1)
        assertTrue(progress.none { it.progressInformation.isDone || it.model != null })
        assertEquals(file.length(), progress.last().progressInformation.from)
        val stored = done.model!!
        assertEquals("notes.txt", stored.meta.file)
        // The body is read before the stream ends, which closes the streamed response.
        val bytes = backend.api(FileDownloadApi::class.java).downloadFile("1", stored.url!!).map { it.body()!!.bytes() }.blockingFirst()
        assertArrayEquals(file.readBytes(), bytes)
    }

    @Test
    fun aFileOverTheUsersLimitIsRefused() {
        backend.prefs.setSettings(SettingsModel(0, 0, maxFileSize = 1_000))

        val error = repository.uploadFile(file(1_001), false, null).test().await().errors().single()

        assertTrue(error is FileTooLargeException)
    }
}
