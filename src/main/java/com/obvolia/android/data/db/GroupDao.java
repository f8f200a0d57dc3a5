/*
 * Room DAO contract for groups, group members and group chats, with reactive Flowable, Maybe and
 * Single queries, blocking reads and writes. Tags, statuses, roles and chat types travel as ints
 * holding enum ordinals. DefaultImpls holds the entry points for default arguments: each static
 * method takes the receiver, the explicit arguments, a bit mask and a handler. It replaces each
 * argument whose mask bit is set with its default, then calls the interface method with the full
 * argument list.
 */
package com.obvolia.android.data.db;

import com.obvolia.android.models.db.ChatModel;
import com.obvolia.android.models.db.ChatType;
import com.obvolia.android.models.db.GroupMember;
import com.obvolia.android.models.db.GroupModel;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

import kotlin.collections.CollectionsKt;

@SuppressWarnings("all")
public interface GroupDao {
  /**
   * tags holds GroupModel.Tag ordinals and status a GroupMember.Status ordinal, as the defaults in
   * DefaultImpls show.
   */
  public Flowable observeUserGroups(final long boardId, final long userId,
      final List tags, int status);

  public Flowable observeUserDepartments(final long boardId,
      final long userId, final int tag, int status);

  public Flowable observeUserGroupsWithMembers(final long boardId,
      final long userId, final List tags, int status);

  public Maybe findGroupMaybe(final long groupId);

  public GroupModel findGroupByIdBlocking(final long groupId);

  public Flowable observeGroupById(final long groupId);

  public Flowable observeGroupsOfUser(final long userId);

  public Single getUserGroupsSingle(final long userId);

  public Maybe findUserGroupIds(final long userId);

  public Flowable observeGroupMemberCount(final long boardId);

  public Maybe findGroupById(final long groupId);

  public void setGroupDeleted(final long groupId, final boolean isDeleted);

  public void setGroupsDeleted(final List groupIds, final boolean isDeleted);

  public Flowable observeUserGroups(final long boardId,
      final List tags, int status);

  public Flowable observeDepartments(final long boardId, final int tag);

  /**
   * chatType is a ChatType ordinal; its default is GROUP.
   */
  public Flowable observeGroupChat(final long groupId, final long userId, final int chatType);

  public Flowable observeGroupsByIds(final List groupIds);

  public List getGroupsByIds(final List groupIds);

  public void insertGroups(final List groups);

  public Flowable observeGroupMembers(final long groupId);

  /**
   * statuses is a list of GroupMember.Status ordinals; without a value it defaults to DELETED and
   * RECOVERABLE.
   */
  public Flowable observeGroupMembersByBoardId(final long boardId,
      final List statuses);

  public Flowable observeGroupMembersWithInfo(final long groupId,
      final List statuses);

  public Maybe<GroupMember> findGroupMembers(final long groupId, final long userId);

  public void insertMember(final GroupMember groupMember);

  public void insertMembers(final List members);

  public List getUserMembershipInGroups(final List groupIds,
      final long userId, final int status);

  /**
   * status and guestRole are GroupMember.Status and GroupMember.Role ordinals, defaulting to
   * ACTIVE and GUEST in DefaultImpls.
   */
  public long getActiveUserGroupsCountInGroupIdsBlocking(
      final List groupIds, final long userId, final int status,
      final int guestRole);

  public List getGroupActiveMembersBlocking(final long groupId, final int status);

  public List getGroupsActiveMembersBlocking(final List groupIds,
      final int status);

  public Flowable observeGroupActiveMembersAndGuests(final long groupId,
      final int memberStatus);

  public Long getLatestGroupId(final long boardId);

  public GroupModel getGroupById(final long groupId);

  public ChatModel getGroupChat(final long groupId, final long userId, final int chatType);

  /**
   * Bit value 1 << n in $mask stands for parameter n after $this, counting from zero: bit 1 is the
   * first, 2 the second, 4 the third, 8 the fourth. A non-null $handler throws before any default
   * is applied.
   */
  public static abstract class DefaultImpls {
    /**
     * Example: $mask 12 (4 + 8) replaces both tags and status, giving the ordinals of TEAM,
     * PROJECT, PROCESS and DISCUSSION and the ordinal of ACTIVE. $mask 4 keeps the status passed
     * in. boardId and userId have no defaults, so bits 1 and 2 are ignored.
     */
    public static Flowable observeUserGroups(final GroupDao $this,
        final long boardId, final long userId, List<Integer> tags, int status,
        int $mask, Object $handler) {
      if ($handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeUserGroups");
      }
      if (($mask & 4) != 0) {
        tags = CollectionsKt.listOf(new Integer[] {
            GroupModel.Tag.TEAM.ordinal(), GroupModel.Tag.PROJECT.ordinal(),
            GroupModel.Tag.PROCESS.ordinal(), GroupModel.Tag.DISCUSSION.ordinal()});
      }
      if (($mask & 8) != 0) {
        status = GroupMember.Status.ACTIVE.ordinal();
      }
      return $this.observeUserGroups(boardId, userId, tags, status);
    }

    /**
     * Same bit layout: 4 sets tag to the ordinal of TEAM and 8 sets status to the ordinal of
     * ACTIVE; for example $mask 8 keeps the caller's tag.
     */
    public static Flowable observeUserDepartments(final GroupDao $this,
        final long boardId, final long userId, int tag, int status, int $mask,
        Object $handler) {
      if ($handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeUserDepartments");
      }
      if (($mask & 4) != 0) {
        tag = GroupModel.Tag.TEAM.ordinal();
      }
      if (($mask & 8) != 0) {
        status = GroupMember.Status.ACTIVE.ordinal();
      }
      return $this.observeUserDepartments(boardId, userId, tag, status);
    }

    /**
     * Same bits and defaults as the four-argument observeUserGroups, but delegates to
     * observeUserGroupsWithMembers.
     */
    public static Flowable observeUserGroupsWithMembers(final GroupDao $this,
        final long boardId, final long userId, List<Integer> tags, int status,
        int $mask, Object $handler) {
      if ($handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeUserGroupsWithMembers");
      }
      if (($mask & 4) != 0) {
        tags = CollectionsKt.listOf(new Integer[] {
            GroupModel.Tag.TEAM.ordinal(), GroupModel.Tag.PROJECT.ordinal(),
            GroupModel.Tag.PROCESS.ordinal(), GroupModel.Tag.DISCUSSION.ordinal()});
      }
      if (($mask & 8) != 0) {
        status = GroupMember.Status.ACTIVE.ordinal();
      }
      return $this.observeUserGroupsWithMembers(boardId, userId, tags, status);
    }

    /**
     * isDeleted is the second parameter, so bit 2 makes it true; with $mask 0 the flag passed in
     * is used, even when it is false.
     */
    public static void setGroupDeleted(final GroupDao $this, final long groupId,
        boolean isDeleted, int $mask, Object $handler) {
      if ($handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setGroupDeleted");
      }
      if (($mask & 2) != 0) {
        isDeleted = true;
      }
      $this.setGroupDeleted(groupId, isDeleted);
    }

    /**
     * Same rule as setGroupDeleted: bit 2 forces isDeleted to true for the whole id list.
     */
    public static void setGroupsDeleted(final GroupDao $this,
        final List<Long> groupIds, boolean isDeleted, int $mask, Object $handler) {
      if ($handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setGroupsDeleted");
      }
      if (($mask & 2) != 0) {
        isDeleted = true;
      }
      $this.setGroupsDeleted(groupIds, isDeleted);
    }

    /**
     * Overload without userId, so the parameters move up one place: tags is on bit 2 and status on
     * bit 4, and $mask 6 applies both defaults.
     */
    public static Flowable observeUserGroups(final GroupDao $this,
        final long boardId, List<Integer> tags, int status, int $mask,
        Object $handler) {
      if ($handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeUserGroups");
      }
      if (($mask & 2) != 0) {
        tags = CollectionsKt.listOf(new Integer[] {
            GroupModel.Tag.TEAM.ordinal(), GroupModel.Tag.PROJECT.ordinal(),
            GroupModel.Tag.PROCESS.ordinal(), GroupModel.Tag.DISCUSSION.ordinal()});
      }
      if (($mask & 4) != 0) {
        status = GroupMember.Status.ACTIVE.ordinal();
      }
      return $this.observeUserGroups(boardId, tags, status);
    }

    /**
     * tag is the second parameter; bit 2 sets it to the ordinal of TEAM.
     */
    public static Flowable observeDepartments(final GroupDao $this,
        final long boardId, int tag, int $mask, Object $handler) {
      if ($handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeDepartments");
      }
      if (($mask & 2) != 0) {
        tag = GroupModel.Tag.TEAM.ordinal();
      }
      return $this.observeDepartments(boardId, tag);
    }

    /**
     * Bit 2 puts in a new list of the DELETED and RECOVERABLE ordinals; a list from the caller,
     * even an empty one, is passed on unchanged.
     */
    public static Flowable observeGroupMembersByBoardId(final GroupDao $this,
        final long boardId, List<Integer> statuses, int $mask, Object $handler) {
      if ($handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeGroupMembersByBoardId");
      }
      if (($mask & 2) != 0) {
        statuses = CollectionsKt.listOf(new Integer[] {
            GroupMember.Status.DELETED.ordinal(),
            GroupMember.Status.RECOVERABLE.ordinal()});
      }
      return $this.observeGroupMembersByBoardId(boardId, statuses);
    }

    /**
     * Same default statuses as observeGroupMembersByBoardId, here for a single group id.
     */
    public static Flowable observeGroupMembersWithInfo(final GroupDao $this,
        final long groupId, List<Integer> statuses, int $mask, Object $handler) {
      if ($handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeGroupMembersWithInfo");
      }
      if (($mask & 2) != 0) {
        statuses = CollectionsKt.listOf(new Integer[] {
            GroupMember.Status.DELETED.ordinal(),
            GroupMember.Status.RECOVERABLE.ordinal()});
      }
      return $this.observeGroupMembersWithInfo(groupId, statuses);
    }

    /**
     * status is third, so bit 4 sets it to the ordinal of ACTIVE; groupIds and userId are always
     * passed through.
     */
    public static List getUserMembershipInGroups(final GroupDao $this,
        final List<Long> groupIds, final long userId, int status, int $mask,
        Object $handler) {
      if ($handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserMembershipInGroups");
      }
      if (($mask & 4) != 0) {
        status = GroupMember.Status.ACTIVE.ordinal();
      }
      return $this.getUserMembershipInGroups(groupIds, userId, status);
    }

    /**
     * status sits on bit 4 and guestRole on bit 8, defaulting to the ACTIVE and GUEST ordinals;
     * for example $mask 8 keeps status and fills in only guestRole.
     */
    public static long getActiveUserGroupsCountInGroupIdsBlocking(
        final GroupDao $this, final List<Long> groupIds, final long userId,
        int status, int guestRole, int $mask, Object $handler) {
      if ($handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getActiveUserGroupsCountInGroupIdsBlocking");
      }
      if (($mask & 4) != 0) {
        status = GroupMember.Status.ACTIVE.ordinal();
      }
      if (($mask & 8) != 0) {
        guestRole = GroupMember.Role.GUEST.ordinal();
      }
      return $this.getActiveUserGroupsCountInGroupIdsBlocking(groupIds, userId, status, guestRole);
    }

    /**
     * Bit 2 sets status to the ordinal of ACTIVE before the blocking read.
     */
    public static List getGroupActiveMembersBlocking(final GroupDao $this,
        final long groupId, int status, int $mask, Object $handler) {
      if ($handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getGroupActiveMembersBlocking");
      }
      if (($mask & 2) != 0) {
        status = GroupMember.Status.ACTIVE.ordinal();
      }
      return $this.getGroupActiveMembersBlocking(groupId, status);
    }

    /**
     * Same default as getGroupActiveMembersBlocking, for a list of groups.
     */
    public static List getGroupsActiveMembersBlocking(final GroupDao $this,
        final List<Long> groupIds, int status, int $mask, Object $handler) {
      if ($handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getGroupsActiveMembersBlocking");
      }
      if (($mask & 2) != 0) {
        status = GroupMember.Status.ACTIVE.ordinal();
      }
      return $this.getGroupsActiveMembersBlocking(groupIds, status);
    }

    /**
     * Bit 2 sets memberStatus to the ordinal of ACTIVE.
     */
    public static Flowable observeGroupActiveMembersAndGuests(final GroupDao $this,
        final long groupId, int memberStatus, int $mask, Object $handler) {
      if ($handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeGroupActiveMembersAndGuests");
      }
      if (($mask & 2) != 0) {
        memberStatus = GroupMember.Status.ACTIVE.ordinal();
      }
      return $this.observeGroupActiveMembersAndGuests(groupId, memberStatus);
    }

    /**
     * chatType is third, so bit 4 sets it to the ordinal of ChatType.GROUP.
     */
    public static ChatModel getGroupChat(final GroupDao $this, final long groupId,
        final long userId, int chatType, int $mask, Object $handler) {
      if ($handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getGroupChat");
      }
      if (($mask & 4) != 0) {
        chatType = ChatType.GROUP.ordinal();
      }
      return $this.getGroupChat(groupId, userId, chatType);
    }

    /**
     * Same default chat type as getGroupChat, but returns the Flowable variant.
     */
    public static Flowable observeGroupChat(final GroupDao $this, final long groupId,
        final long userId, int chatType, int $mask, Object $handler) {
      if ($handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeGroupChat");
      }
      if (($mask & 4) != 0) {
        chatType = ChatType.GROUP.ordinal();
      }
      return $this.observeGroupChat(groupId, userId, chatType);
    }
  }
}
