/*
 * Reactive contract for group data, using RxJava types for updates, image upload, tagging,
 * deletion and lookups by group id.
 */
package app.usecase;

import com.obvolia.android.models.db.GroupModel;
import com.obvolia.android.models.server.FileModel;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;

public interface GroupRepository {
    Completable updateGroup(GroupModel group, boolean canEmit);
    /**
     * Convenience overload that always passes false for canEmit.
     */
    default Completable updateGroup(GroupModel group) {
        return updateGroup(group, false);
    }
    Single<FileModel> updateImage(File img);
    Single<GroupModel> setGroupTag(long groupId, GroupModel.Tag tag);
    Observable<Long> observeGroups();
    Completable deleteGroup(long groupId);
    Observable<GroupModel> observeMembers(long groupId);
    Maybe<GroupModel> getGroup(long groupId);
}
