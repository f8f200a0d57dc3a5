/*
 * Wraps a 20000-byte body in ProgressRequestBody and subscribes to its progress before writing it
 * into an okio Buffer. It then checks that every byte arrived, the progress stream completed, and
 * the last report is 20000 of 20000.
 */
package app.attachments

import com.obvolia.android.models.domain.ProgressInformation
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

class ProgressRequestBodyTest {

    @Test
    fun uploadReportsARunningByteCountAgainstTheLengthThenCompletes() {
        val content = ByteArray(20000) { it.toByte() }
        val body = ProgressRequestBody(content.toRequestBody())
        val progress = body.progress.test()

        val sink = Buffer()
        body.writeTo(sink)

        assertEquals(20000L, sink.size)
        progress.assertComplete()
        val reports = progress.values()
        assertEquals(ProgressInformation(20000, 20000), reports.last())
        // Equality with the sorted copy proves the running counts never go down; repeated equal
        // counts still pass.
        assertEquals(reports.map { it.from }.sorted(), reports.map { it.from })
    }
}
