/*
 * Wraps octet-stream responses so that reading their body reports progress under the id carried in
 * the request header.
 */
package app.download2

import app.bus.ScreenController
import okhttp3.Interceptor
import okhttp3.Response

class DownloadProgressInterceptor(
     private val downloadProgressBus: ScreenController
) : Interceptor {

    companion object {}

    override fun intercept(chain: Interceptor.Chain): Response {

        val originalResponse = chain.proceed(chain.request())
        val response = originalResponse.newBuilder()

        val identifierHeader = originalResponse.request.header("DOWNLOAD_IDENTIFIER_HEADER")

        // The content type must equal application/octet-stream exactly, and a missing content type
        // counts as empty. The id header must parse as a Long, or toLong throws.
        if (originalResponse.header("content-type", "") == "application/octet-stream"
            && !identifierHeader.isNullOrBlank()) {

            response.body(ProgressResponseBody(identifierHeader.toLong(), requireNotNull(originalResponse.body), downloadProgressBus))
        } else {
            response.body(originalResponse.body)
        }

        return response.build()
    }




}
