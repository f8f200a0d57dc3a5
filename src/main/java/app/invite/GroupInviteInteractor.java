/*
 * Picks users for a new group or an invite: the candidates for a create or invite action filtered by
 * a search text, the selection and its changes, the current user as a member item, and the invite.
 */
package app.invite;

import app.groupmember.GroupMemberItem;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Set;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public interface GroupInviteInteractor {

    void clearSelection();

    GroupMemberItem getSelfItem();

    void toggleUser(GroupMemberItem user);

    Set<GroupMemberItem> getSelectedUsers();

    void search(String text);

    Single<List<GroupMemberItem>> inviteUsers(long groupId, List<GroupMemberItem> users, String role);

    Observable<List<GroupMemberItem>> observeCandidates(Mode type, Long groupId);

    Observable<Set<GroupMemberItem>> observeSelectedUsers();

    enum Mode {
        GROUP_CREATE,
        GROUP_INVITE;

        private static final EnumEntries<Mode> $ENTRIES = EnumEntriesKt.enumEntries(values());

        @NotNull
        public static EnumEntries<Mode> getEntries() {
            return $ENTRIES;
        }
    }
}
