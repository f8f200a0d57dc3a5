package chat;

import com.obvolia.android.models.db.ChatModel;
import com.obvolia.android.models.db.Score;
import com.obvolia.android.models.db.UserModel;
import com.obvolia.android.models.domain.FullProfile;
import com.obvolia.android.models.domain.GroupWithMembers;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * The signed-in user and the chats, profile, score and groups around a user, as the screens and
 * presenters read them; ChatRepository implements it over AppRepository and the active organisation.
 * A Java interface, so its Kotlin callers read a getter either as a property or as a call
 * (currentUserId, getCurrentUserId()), as the screens do.
 */
public interface ProfileInteractor {

    UserModel getCurrentUser();

    /** The current user, under the profile screen's name. */
    default UserModel currentUser() {
        return getCurrentUser();
    }

    /** The current user, under the My Space screen's name. */
    default UserModel getCurrentProfile() {
        return getCurrentUser();
    }

    /** The current user's id. */
    default long currentUserId() {
        return getCurrentUser().getId();
    }

    /** The current user's id, as the common groups list reads it. */
    default long getCurrentUserId() {
        return currentUserId();
    }

    long getActiveOrganizationId();

    /** The local private chat with the user, empty if there is none. */
    Maybe<ChatModel> loadChat(long id);

    /** The private chat with the user, fetched from the server and stored. */
    Maybe<ChatModel> loadProfile(long id);

    /** The user's profile (the current user's for null): the stored one, then the server's. */
    Observable<FullProfile> observeProfile(Long userId);

    Single<Score.UserScore> observeUserScore(long id);

    /** The groups of the active organisation that the user belongs to, each with its members. */
    Observable<List<GroupWithMembers>> observeGroups(long userId);

    /** As observeGroups, under the common groups screen's name. */
    default Observable<List<GroupWithMembers>> observeUserGroups(long userId) {
        return observeGroups(userId);
    }

    /** True when a private chat with the user exists. */
    Single<Boolean> observeIsContact(long id);

    /** The stored profile of the user (the current user's for null), as it changes. */
    Observable<FullProfile> observeMessages(Long id);
}
