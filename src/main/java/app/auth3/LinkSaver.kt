/*
 * Implements AuthStore by writing a URL to a preference store, fetching attachment previews, and
 * filling in a stored link's preview details. observeToken reads the link row through LinkDao and
 * skips rows that already have a MIME type. For the rest it requests preview info from
 * AttachmentApi and, on a 200 status, inserts a copy of the row merged with that info.
 */
package app.auth3

import app.api.AttachmentApi
import com.obvolia.android.data.db.LinkDao
import com.obvolia.android.models.db.LinkModel
import com.obvolia.android.models.server.ServerLinkInfo
import io.reactivex.Completable
import app.prefs.PreferenceStore

class LinkSaver(
    private val clipboardProvider: PreferenceStore,
    private val linkDao: LinkDao,
    private val attachmentService: AttachmentApi
) : AuthStore {

    override fun saveToken(url: String) {
        clipboardProvider.write(url)
    }

    override suspend fun fetchToken(code: String) = attachmentService.fetchAttachmentPreview(link = code)

    // Loads preview info only for a stored link whose MIME type is still unknown, then saves it.
    override fun observeToken(link: String): Completable =
        io.reactivex.Single.fromCallable { linkDao.getByLinks(listOf(link)) }.flatMapCompletable {
            // Only the first returned row is used, so an empty result or a row with a MIME type
            // completes without a request.
            it.firstOrNull()?.takeIf { !it.hasMimeType() }
                ?.let { linkModel ->
                    Completable.complete()
                    attachmentService.observeAttachmentPreview(link = linkModel.link).flatMapCompletable {
                        it.buildSaveCompletable(linkModel)
                    }
                }
                ?: Completable.complete()
        }

    private fun LinkModel.hasMimeType() = mimeType != null

    /**
     * Any status other than 200 completes without writing anything.
     */
    private fun ServerLinkInfo.buildSaveCompletable(linkModel: LinkModel): Completable =
        if (responseStatus != 200) Completable.complete()
        else Completable.fromCallable { mergeAndSave(linkModel = linkModel, linkSaver = this@LinkSaver) }

    private fun ServerLinkInfo.mergeAndSave(linkModel: LinkModel, linkSaver: LinkSaver) {
        // The first selfhost URL is preferred over url, the og image over icon, and og selfhost
        // meta over selfhost meta. Title, description and MIME type are copied from the response
        // unchanged.
        linkSaver.linkDao.insert(
            linkModel.copy(
                url = selfhost?.urls?.firstOrNull() ?: url,
                title = title,
                description = description,
                icon = og?.image ?: icon,
                mimeType = mime,
                metaInfo = og?.selfhost?.meta ?: selfhost?.meta,
            )
        )
    }
}
