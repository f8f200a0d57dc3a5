/*
 * An interface over attachment metadata: a stream of attachment models, a lookup from server file
 * keys to a Long-to-Long map, a save keyed by board id, card id and operation type, a URI handler,
 * and a batch store that returns ids.
 */
package app.di.providers;

import android.net.Uri;

import com.obvolia.android.models.db.AttachmentModel;
import com.obvolia.android.models.db.MetaInfo;
import com.obvolia.android.models.server.FileAttachmentServer;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface MetaInfoRepository {

    Observable<AttachmentModel> observeMetaInfo();

    Map<Long, Long> loadMetaByKeys(Set<FileAttachmentServer> keys);

    void saveMetaInfo(long boardId, long cardId, String operationType, MetaInfo metaInfo);

    void handleUri(Uri uri);

    /**
     * Stores the models and returns their local ids, in the same order.
     */
    List<Long> filterItems(List<AttachmentModel> items);
}
