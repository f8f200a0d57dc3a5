package app.di.providers;

import android.net.Uri;

import com.obvolia.android.models.db.AttachmentModel;
import com.obvolia.android.models.db.MetaInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface MetaInfoRepository {

    Observable<AttachmentModel> observeMetaInfo();

    Map loadMetaByKeys(Set keys);

    void saveMetaInfo(long boardId, long cardId, String operationType, MetaInfo metaInfo);

    void handleUri(Uri uri);

    /**
     * Takes and returns raw lists, so element types are not checked at compile time.
     */
    List filterItems(List items);
}
