package subtask

import app.subtask.ChannelRepository
import com.obvolia.android.models.domain.SubtaskWithRelations
import io.reactivex.Completable as b_2
import io.reactivex.Observable as p_2
import io.reactivex.Single as w_2

/**
 * Passes every call straight to ChannelRepository with no mapping. A SubtaskRequest goes to
 * saveChannel and a SubtaskEditRequest to saveMessage.
 */
class SubtaskRepositoryAdapter(private val subtaskRepository: ChannelRepository) : SubtaskInteractor {
    override fun refreshSubtask(id: Long): b_2 = subtaskRepository.getChannel(id)

    override fun assignSubtask(channelId: Long, read: Long?): w_2<Any> =
            subtaskRepository.updateChannelRead(channelId, read)

    override fun observeSubtask(boardId: Long): p_2<SubtaskWithRelations> =
            subtaskRepository.observeChannel(boardId)

    override fun createSubtask(subtask: SubtaskRequest): w_2<Any> =
            subtaskRepository.saveChannel(subtask)

    override fun updateSubtask(subtask: SubtaskEditRequest): w_2<Any> =
            subtaskRepository.saveMessage(subtask)
}
