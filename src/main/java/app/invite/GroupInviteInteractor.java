/*
 * Declares group-invite operations: naming, creating a group from a user list, observing users for
 * a create or invite action, reading selected ids, keeping a member filter, and refreshing and
 * observing groups.
 */
package app.invite;

import app.groupmember.GroupMemberItem;

import cw.p_2;
import cw.w_2;

import java.util.List;
import java.util.Set;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public interface GroupInviteInteractor {

    void setDisplayName(String displayName);

    w_2 createGroup(long contentLength, List users, String dr);

    p_2 observeUsers(GroupAction addUsers, Long userId);

    Set getSelectedUserIds();

    void setUserFilter(GroupMemberItem userId);

    GroupMemberItem getUserFilter();

    abstract class DefaultImpls {
        /**
         * Handles calls that leave userId at its default. Bit 2 of mask means userId was omitted,
         * so null is passed: with mask 2 and userId 7, null still goes through. A non-null marker
         * is refused.
         */
        public static p_2 observeUsers$default(GroupInviteInteractor interactor, GroupAction action, Long userId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeUsers");
            }
            return interactor.observeUsers(action, (mask & 2) != 0 ? null : userId);
        }
    }

    enum GroupAction{
        GROUP_CREATE,
        GROUP_INVITE;

        /**
         * Built once from values(), so getEntries always returns the same list, GROUP_CREATE then
         * GROUP_INVITE.
         */
        private static final EnumEntries<GroupAction> $ENTRIES = EnumEntriesKt.enumEntries(values());

        @NotNull
        public static EnumEntries<GroupAction> getEntries() {
            return $ENTRIES;
        }
    }

    void refresh();
    p_2 observeGroups();

}
