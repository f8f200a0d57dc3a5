/*
 * Implements SubtaskInteractor by passing each call straight to one ChannelRepository method. It
 * returns that method's Rx type unchanged and adds no logic of its own.
 */
package subtask

import app.subtask.ChannelRepository
import com.obvolia.android.models.domain.SubtaskWithRelations
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class SubtaskRepositoryAdapter(private val subtaskRepository: ChannelRepository) : SubtaskInteractor {
    /**
     * Only completion or an error reaches callers, since getChannel's result is a Completable.
     */
    override fun refreshSubtask(id: Long): Completable = subtaskRepository.getChannel(id)

    override fun assignSubtask(channelId: Long, read: Long?): Single<Any> =
            subtaskRepository.updateChannelRead(channelId, read)

    override fun observeSubtask(boardId: Long): Observable<SubtaskWithRelations> =
            subtaskRepository.observeChannel(boardId)

    override fun createSubtask(subtask: SubtaskRequest): Single<Any> =
            subtaskRepository.saveChannel(subtask)

    /**
     * Edits go to saveMessage, whereas createSubtask goes to saveChannel.
     */
    override fun updateSubtask(subtask: SubtaskEditRequest): Single<Any> =
            subtaskRepository.saveMessage(subtask)
}
