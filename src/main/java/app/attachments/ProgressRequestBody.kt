/*
 * Wraps an OkHttp request body so that upload progress can be watched. writeTo sends the
 * delegate's output through a counting sink, which publishes the bytes written so far and the
 * total length after each write, then completes the stream once everything is flushed. Because a
 * BehaviorSubject backs the stream, a late subscriber first gets the latest progress. The Flowable
 * drops items a slow subscriber can't take.
 */
package app.attachments

import com.obvolia.android.models.domain.ProgressInformation
import app.logging.Logger
import io.reactivex.BackpressureStrategy
import io.reactivex.subjects.BehaviorSubject
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer
import java.io.IOException

class ProgressRequestBody(private val delegate: RequestBody) : RequestBody() {

   private var countingSink: CountingSink? = null

   private val progressSubject = BehaviorSubject.create<ProgressInformation>()

   /**
    * Each access builds a new Flowable over the same subject.
    */
   val progress get() = progressSubject.toFlowable(BackpressureStrategy.DROP)

   /**
    * -1 tells OkHttp the length is unknown, and progress then reports -1 as the total.
    */
   override fun contentLength(): Long {
      return try {
         delegate.contentLength()
      } catch (exception: IOException) {
         Logger.instance.logException(exception)
         -1
      }
   }

   override fun contentType() = delegate.contentType()

   override fun writeTo(sink: BufferedSink) {
      // A fresh CountingSink is made for each writeTo call, so the byte count starts at zero.
      countingSink = CountingSink(sink)
      val bufferedSink = countingSink!!.buffer()

      delegate.writeTo(bufferedSink)

      // Flushing pushes the buffered tail through CountingSink, so every byte is counted before
      // onComplete() runs.
      bufferedSink.flush()

      progressSubject.onComplete()
   }

   private inner class CountingSink(delegate: Sink) : ForwardingSink(delegate) {
      private var bytesWritten = 0L

      override fun write(source: Buffer, byteCount: Long) {
         super.write(source, byteCount)

         // The count is cumulative: writes of 8192 and then 1808 bytes report 8192 and then 10000
         // against a length of 10000.
         bytesWritten += byteCount

         val progressInformation = ProgressInformation(bytesWritten, contentLength())

         progressSubject.onNext(progressInformation)
      }
   }
}
