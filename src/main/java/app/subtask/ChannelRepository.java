package app.subtask;

import cw.b_2;
import cw.p_2;
import cw.w_2;

import app.execution.Execution;

import kotlin.coroutines.Continuation;

import subtask.SubtaskEditRequest;
import subtask.SubtaskRequest;

public interface ChannelRepository {

    b_2 getChannel(long channelId);

    p_2 observeChannel(long channelId);

    /**
     * Suspending call seen from Java: the result is Object because it may be the coroutine
     * suspension marker instead of a value.
     */
    Object fetchMessages(long channelId, Execution direction, Continuation $completion);

    w_2 saveMessage(SubtaskEditRequest item);

    w_2 saveChannel(SubtaskRequest item);

    w_2 updateChannelRead(long channelId, Long readTime);
}
