/*
 * Loads one chat's attachments or links from the server page by page, keyed by a string cursor.
 * Each load sends the current key and the requested page size, and the cursor the server returns
 * becomes the next key. No previous key is ever given, so paging only moves forward.
 */
package app.attachments

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.AttachmentApi
import com.obvolia.android.models.server.AllFilesInterface
import com.obvolia.android.models.ui.MediaType
import app.logging.Logger

class AttachmentPagingSource(
   private val attachmentService: AttachmentApi,
   private val type: MediaType,
   private val chatId: Long
) : PagingSource<String, AllFilesInterface>() {

   override suspend fun load(params: LoadParams<String>): LoadResult<String, AllFilesInterface> =
           try {
              val response =
                      attachmentService.fetchAttachmentsByOrganization(type.toString(), chatId, params.key, params.loadSize)

              // LINK reads the links list and every other type reads the attachments list; a
              // missing list gives an empty page, not an error.
              val items = if (type == MediaType.LINK) {
                 response.links ?: emptyList()
              } else {
                 response.attachments ?: emptyList()
              }

              // A null iterkey as the next key tells Paging there are no more pages.
              LoadResult.Page(items, null, response.iterkey)
           } catch (exception: Exception) {
              Logger.instance.logError("exception=$exception")
              LoadResult.Error(exception)
           }

   //todo Add key state for next / prev.
   override fun getRefreshKey(state: PagingState<String, AllFilesInterface>): String? {
      val firstItem = state.pages.firstOrNull { it.data.isNotEmpty() }?.data?.firstOrNull()

      // A null key makes a refresh start again from the first page.
      return null
   }
}
