package app.usecase;

import com.obvolia.android.models.db.GroupModel;

import cw.b_2;
import cw.l_2;
import cw.p_2;
import cw.w_2;

import java.io.File;

public interface GroupRepository {
    b_2 updateGroup(GroupModel group, boolean canEmit);
    /**
     * Shorthand for updateGroup with canEmit set to false.
     */
    default b_2 updateGroup(GroupModel group) {
        return updateGroup(group, false);
    }
    w_2 updateImage(File img);
    w_2 setGroupTag(long groupId, GroupModel.Tag tag);
    p_2 observeGroups();
    b_2 deleteGroup(long groupId);
    p_2 observeMembers(long groupId);
    l_2 getGroup(long groupId);
}
