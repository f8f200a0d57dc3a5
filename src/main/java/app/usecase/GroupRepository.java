package app.usecase;

import com.obvolia.android.models.db.GroupModel;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;

public interface GroupRepository {
    Completable updateGroup(GroupModel group, boolean canEmit);
    /**
     * Shorthand for updateGroup with canEmit set to false.
     */
    default Completable updateGroup(GroupModel group) {
        return updateGroup(group, false);
    }
    Single updateImage(File img);
    Single setGroupTag(long groupId, GroupModel.Tag tag);
    Observable observeGroups();
    Completable deleteGroup(long groupId);
    Observable observeMembers(long groupId);
    Maybe getGroup(long groupId);
}
