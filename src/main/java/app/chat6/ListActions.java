/*
 * Declares bulk actions on a message selection: four report a Boolean through Single, two complete
 * without a value, and updateAll yields the matching messages with their relations.
 */
package app.chat6;

import com.obvolia.android.models.domain.MessageWithRelations;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * Every operation takes the local ids of the selected messages.
 */
public interface ListActions {
    Single<Boolean> fetchFirst(List<Long> items);

    Completable observeAll(List<Long> items);

    Single<Boolean> deleteAll(List<Long> items);

    Completable observeCount(List<Long> items);

    Single<Boolean> saveAll(List<Long> items);

    Single<List<MessageWithRelations>> updateAll(List<Long> items);

    Single<Boolean> refreshAll(List<Long> items);
}
