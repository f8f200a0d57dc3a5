/*
 * Declares board, column and task storage operations, mostly reactive reads (RxJava Flowable and
 * Single, or a coroutine Flow) next to blocking inserts and deletes. The only bodies here are
 * default-argument helpers. A caller that leaves out the group tags or the membership status goes
 * through BoardDaoDefaults, which fills them in and then calls the abstract query. The short
 * overload observeBoardsByOrgId(orgId, userId) goes through that helper with both defaults
 * selected.
 */
package com.obvolia.android.data.db;

import com.obvolia.android.models.db.BoardColumnModel;
import com.obvolia.android.models.db.BoardModel;
import com.obvolia.android.models.db.BoardTaskModel;
import com.obvolia.android.models.db.GroupMember;
import com.obvolia.android.models.db.GroupModel;
import com.obvolia.android.models.domain.BoardColumnWithRelations;
import com.obvolia.android.models.domain.BoardWithGroup;

import io.reactivex.Single;
import io.reactivex.Flowable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.Flow;

public interface BoardDao {
    /**
     * list holds GroupModel.Tag ordinals and status holds a GroupMember.Status ordinal;
     * BoardDaoDefaults supplies both when the caller leaves them out.
     */
    Flowable<List<BoardWithGroup>> observeBoardsByOrgId(long orgId, long userId, List list, int status);

    /**
     * Takes the same arguments and the same defaults as observeBoardsByOrgId, but emits through a
     * coroutine Flow instead of a Flowable.
     */
    Flow observeBoardsByOrgIdREFACH(long orgId, long userId, List list, int status);

    void deleteBoard(long boardId);

    void deleteBoards(List boardIds);

    BoardModel getBoardById(long boardId);

    List getBoardsByIds(List boardIds);

    Flowable<List<BoardColumnWithRelations>> observeBoardById(long boardId);

    Flowable observeColumnsByBoardId(long boardId);

    void deleteBoardColumn(long columnId);

    BoardColumnModel getBoardColumn(long boardId, long columnId);

    List<Long> getColumnsByBoardId(long boardId);

    long insertBoardColumn(BoardColumnModel boardColumnModel);

    List insertBoardColumns(List columns);

    /** The id of the organization's board. */
    Single<Long> observeBoardColumns(long orgId);

    List getBoardTasksByIds(List ids);

    long insertBoardTask(BoardTaskModel boardTaskModel);

    long insertBoard(BoardModel boardModel);

    List<Long> insertBoards(List<BoardModel> boards);

    List<Long> insertBoardTasks(List<BoardTaskModel> boardTasks);

    void deleteBoardTasks(List<Long> cardIds);

    Flowable<BoardModel> observeBoard(long boardId);

    /** The boards of the default group tags and membership status (the Kotlin defaults). */
    default Flowable<List<BoardWithGroup>> observeBoardsByOrgId(long orgId, long userId) {
        // Mask 12 is 4 plus 8, so both the null list and the status 0 passed here are replaced by
        // defaults. The null marker keeps the helper from throwing.
        return BoardDaoDefaults.observeBoardsByOrgId$default(this, orgId, userId, null, 0, 12, null);
    }

    /**
     * Each helper takes a bitmask with one bit per parameter position after the receiver: bit 4 is
     * the third parameter (list) and bit 8 the fourth (status). A set bit means the passed value
     * is thrown away and the default is used.
     */
    public abstract class BoardDaoDefaults {
        public static Flowable observeBoardsByOrgId$default(BoardDao dao, long orgId, long userId, List list, int status, int mask,
                                                      Object marker) {
            // Any non-null marker ends in UnsupportedOperationException before any argument is
            // read, so callers must pass null.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeBoardsByOrgId");
            } else {
                if ((mask & 4) != 0) {
                    list = CollectionsKt.listOf(new Integer[]{GroupModel.Tag.TEAM.ordinal(), GroupModel.Tag.PROJECT.ordinal(), GroupModel.Tag.PROCESS.ordinal(), GroupModel.Tag.DISCUSSION.ordinal()});
                }

                if ((mask & 8) != 0) {
                    status = GroupMember.Status.ACTIVE.ordinal();
                }

                return dao.observeBoardsByOrgId(orgId, userId, list, status);
            }
        }

        /**
         * Mirrors the Flowable helper above with the same bits and defaults; only the abstract
         * method it calls differs.
         */
        public static Flow observeBoardsByOrgIdREFACH$default(BoardDao dao, long orgId, long userId, List list, int status, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeBoardsByOrgIdREFACH");
            } else {
                if ((mask & 4) != 0) {
                    list = CollectionsKt.listOf(new Integer[]{GroupModel.Tag.TEAM.ordinal(), GroupModel.Tag.PROJECT.ordinal(), GroupModel.Tag.PROCESS.ordinal(), GroupModel.Tag.DISCUSSION.ordinal()});
                }

                if ((mask & 8) != 0) {
                    status = GroupMember.Status.ACTIVE.ordinal();
                }

                return dao.observeBoardsByOrgIdREFACH(orgId, userId, list, status);
            }
        }
    }
}
