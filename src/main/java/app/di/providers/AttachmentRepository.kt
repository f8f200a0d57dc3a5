/*
 * Keeps attachment rows in the database in step with server data. loadMetaByKeys maps server
 * attachments to models and passes them to filterItems, which merges in stored local fields,
 * writes them all and then hands audio entries that have no local file to backgroundJobProvider.
 * saveMetaInfo rewrites one stored row on an IO thread and then pushes it to the relay returned by
 * observeMetaInfo. handleUri asks the media scanner to index a file.
 */
package app.di.providers

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.card.CardActions
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.models.db.MetaInfo
import com.obvolia.android.models.server.FileAttachmentServer
import app.injection4.ModelMapper
import app.attachments2.AttachmentFiles as MediaUtils
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class AttachmentRepository(
    private val db: TgzDatabase,
    private val context: Context,
    private val attachmentMapper: ModelMapper,
    private val backgroundJobProvider: CardActions
) : MetaInfoRepository {

    /**
     * A PublishRelay does not replay, so a subscriber sees only rows saved by saveMetaInfo after
     * it subscribed.
     */
    private val metaInfoSubject: PublishRelay<AttachmentModel> = PublishRelay.create()
    private var cache = mutableMapOf<Any, Any>()

    /**
     * Runs after filterItems has copied stored localPath values back, so attachments that already
     * have a local file are skipped.
     */
    private fun scheduleMissingDownloads(list: List<AttachmentModel>) {
        list.filter { MediaUtils.isAudio(it.meta, it.url) && it.localPath == null }
            .forEach { backgroundJobProvider.rename(it.serverId, MediaUtils.resolveOggUrl(it)) }
    }

    /**
     * Reads the stored rows of the distinct serverIds, copies localId, localPath and methodType back
     * by serverId (a model with no stored row gets localId 0 and null fields), then stores them all.
     */
    override fun filterItems(newAttachments: List<AttachmentModel>): List<Long> {
        val doas = db.getUserActivityDao()
        // distinct keeps repeated serverIds out of the query; if several stored rows share a
        // serverId, associateBy keeps the last one.
        val collect = (doas.getAllByIds(newAttachments.map { it.serverId }.distinct()) as List<AttachmentModel>)
            .associateBy { it.serverId }
        newAttachments.forEach {
            it.localId = collect[it.serverId]?.localId ?: 0L
            it.localPath = collect[it.serverId]?.localPath
            it.methodType = collect[it.serverId]?.methodType
        }
        // loadMetaByKeys pairs these returned ids with newAttachments by position.
        val allByIds = db.getUserActivityDao().insertAll(newAttachments) as List<Long>
        scheduleMissingDownloads(newAttachments)
        return allByIds

    }
    override fun saveMetaInfo(
        localId: Long,
        serverId: Long,
        url: String,
        meta: MetaInfo
    ) {
        // If no row has this localId, the Maybe completes empty, so nothing is written or emitted;
        // errors are only logged through Timber.
        val doas = db.getUserActivityDao()
        (doas.observeById(localId) as Maybe<AttachmentModel>)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({ i ->
                i.apply {
                    this.localId = localId
                    this.serverId = serverId
                    this.url = url
                    this.meta = meta
                    // The new URL and meta replace the old ones, so any stored local file path is
                    // dropped with them.
                    this.localPath = null
                    db.getUserActivityDao().insertAll(listOf(this))
                    // Emits only after the insert, on the IO thread the Maybe is observed on.
                    observeMetaInfo()
                        .accept(this@apply)
                }
            }, Timber.Forest::e)
    }

    /**
     * Null entries are dropped before mapping. The result maps serverId to the id returned for
     * that model; if two models share serverId 5, the map keeps the id of the later one.
     */
    override fun loadMetaByKeys(serverAttachments: Set<FileAttachmentServer?>): Map<Long, Long> {
        val attachmentModels = serverAttachments
            .mapNotNull { server -> server?.let { attachmentMapper.map(it) as AttachmentModel } }
            .toList()
        val insertAll = filterItems(attachmentModels)
        return hashMapOf(*attachmentModels.zip(insertAll) { a, b -> a.serverId to b }.toTypedArray())
    }

    override fun handleUri(uri: Uri) =
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).setData(uri))

    override fun observeMetaInfo(): PublishRelay<AttachmentModel> = metaInfoSubject

    companion object
}
