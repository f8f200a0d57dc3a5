package subtask

import app.subtask.ChannelRepository
import cw.b_2
import cw.p_2
import cw.w_2

/**
 * Passes every call straight to ChannelRepository with no mapping. A SubtaskRequest goes to
 * saveChannel and a SubtaskEditRequest to saveMessage.
 */
class SubtaskRepositoryAdapter(private val subtaskRepository: ChannelRepository) : SubtaskInteractor {
    override fun getChannel(id: Long): b_2 = subtaskRepository.getChannel(id)

    override fun updateChannelRead(channelId: Long, read: Long?): w_2<Any> =
            subtaskRepository.updateChannelRead(channelId, read)

    override fun observeChannel(boardId: Long): p_2<Any> =
            subtaskRepository.observeChannel(boardId)

    override fun saveChannel(subtask: SubtaskRequest): w_2<Any> =
            subtaskRepository.saveChannel(subtask)

    override fun saveMessage(subtask: SubtaskEditRequest): w_2<Any> =
            subtaskRepository.saveMessage(subtask)
}
