package app.clipboard;

import com.obvolia.android.models.domain.MessageWithRelations;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface ClipboardStore {
    Completable findByKey(String text);

    /**
     * keys are the local ids of the messages.
     */
    Single<List<MessageWithRelations>> observeByKeys(List<Long> keys);
}
