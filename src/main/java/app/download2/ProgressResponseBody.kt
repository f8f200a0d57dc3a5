/*
 * Wraps a response body so that each read of its source publishes a download progress event
 * through the bus. source hands out one lazily built buffered ProgressSource, which counts bytes
 * read from the delegate and turns the running total into a percent.
 */
package app.download2

import app.bus.ScreenController
import app.events2.DownloadProgressEvent
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer
import timber.log.Timber
import java.io.IOException

class ProgressResponseBody(
    private val downloadId: Long,
    private val delegate: ResponseBody,
    private val downloadProgressBus: ScreenController
) : ResponseBody() {

    /**
     * Lazy, so every source call returns the same buffer and the delegate's source is opened only
     * on first use.
     */
    private val bufferedSource: Lazy<BufferedSource> = lazy {
        ProgressSource().buffer()
    }

    private fun createBufferedSource(): BufferedSource {
        return bufferedSource.value
    }

    override fun contentLength(): Long {
        return try {
            delegate.contentLength()
        } catch (e: IOException) {
            Timber.e(e)
            -1
        }
    }

    override fun contentType(): MediaType? {
        return delegate.contentType()
    }

    override fun source(): BufferedSource {
        return this.createBufferedSource()
    }

    private inner class ProgressSource :
        ForwardingSource(delegate.source()) {

        private var bytesRead: Long = 0

        override fun read(sink: Buffer, byteCount: Long): Long {
            val bytesRead = super.read(sink, byteCount)

            // A result of -1 marks the end of the stream and must not be added to the running
            // total.
            if (bytesRead != -1L) {
                this.bytesRead += bytesRead
            }

            // Sent on every read when the length is known, including the final one. Percent is the running total × 100 /
            // length; for example, 512 of 2048 bytes gives 25.
            val length = contentLength()
            if (length > 0) {
                downloadProgressBus.bind(DownloadProgressEvent(downloadId, this.bytesRead * 100 / length))
            }

            return bytesRead
        }
    }
}
