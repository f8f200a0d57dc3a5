package app.subtask;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import app.execution.Execution;

import kotlin.coroutines.Continuation;

import subtask.SubtaskEditRequest;
import subtask.SubtaskRequest;

public interface ChannelRepository {

    Completable getChannel(long channelId);

    Observable observeChannel(long channelId);

    /**
     * Suspending call seen from Java: the result is Object because it may be the coroutine
     * suspension marker instead of a value.
     */
    Object fetchMessages(long channelId, Execution direction, Continuation $completion);

    Single saveMessage(SubtaskEditRequest item);

    Single saveChannel(SubtaskRequest item);

    Single updateChannelRead(long channelId, Long readTime);
}
