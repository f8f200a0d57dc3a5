/*
 * Declares data operations on users, organisations, dialogs, messages, channels, settings, KPI and
 * attachments. Most results are RxJava Single, Maybe, Completable or Observable values, or a
 * Kotlin Flow. A nested helper supplies defaults for two methods whose optional parameters are
 * picked by a bit mask.
 */
package app.data;

import com.obvolia.android.models.db.OrganizationStatus;
import com.obvolia.android.models.db.UserModel;
import com.obvolia.android.models.server.SettingsModel;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Set;

import kotlinx.coroutines.flow.Flow;

import app.analytics2.QuizResult;

public interface AppRepository {

    // Fills in Kotlin default arguments before delegating to the repository.
    abstract class DefaultArguments {
        /**
         * Bit 0 of the mask selects the default for the first argument and bit 1 the default for
         * the second. For example, mask 3 calls getKpiREFACH(null, null), and mask 2 keeps userId
         * but passes a null date.
         */
        public static Flow getKpiREFACH(AppRepository obj, Long l, Long l2, int i, Object obj2) {
            // A non-null final argument is rejected with UnsupportedOperationException before any
            // default is applied.
            if (obj2 != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getKpiREFACH");
            }
            if ((i & 1) != 0) {
                l = null;
            }
            if ((i & 2) != 0) {
                l2 = null;
            }
            return obj.getKpiREFACH(l, l2);
        }

        /**
         * Only bit 1 is read, so the id is always passed as given. Mask 2 forces the second
         * argument to true whatever value was passed, and mask 0 keeps the caller's value.
         */
        public static Observable observeActiveOrganizationProfiles$default(AppRepository appRepository, long j, boolean z, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeActiveOrganizationProfiles");
            }
            if ((i & 2) != 0) {
                z = true;
            }
            return appRepository.observeActiveOrganizationProfiles(j, z);
        }
    }

   /**
    * Synchronous, unlike most members here, so the result is returned directly on the calling
    * thread.
    */
   UserModel getCurrentUser();

   Single saveAll(List items);

   Single loadUserByToken(String token);

   Observable observeDialogs(long userId);

   void saveUser(UserModel userModel);

   Single syncSettings();

   Single requestPasswordReset(String email);

   Single fetchUser(String login);

   // Org
   Observable observeActiveOrganizationProfiles(long id, boolean excludeSelf);
   /** Every profile of the organization, the current user's included. */
   Observable<List<com.obvolia.android.models.domain.FullProfile>> observeOrganizationUsers(long orgId);
   Completable updateOrganizationStatus(long requestId, long orgId, OrganizationStatus status);
   Single updateProfile(Long id, String name, String phone, String email, String role, List teams);
   Single fetchOrganizations();
   /** The organisation's members (user.list, page by page), stored with their membership rows. */
   Completable syncUsers(long orgId);

   // Dialogs
   Single fetchDialogs(long orgId);
   /**
    * A Maybe can complete with no item, so callers can tell a missing match apart from an error.
    */
   Maybe findUserByEmail(String email);
   Maybe findDialog(long orgId, long userId);

   // Messages
   Observable observeUnread(long dialogId);
   Single createDraft(long dialogId, String text);
   Single createMessage(long id, long userId, Long id2, Long id3, Long attachmentId, String text);
   Completable sendMessage(QuizResult result);
   Single uploadAttachment(long dialogId, Long messageId, Long id, Long id3, String path);
   Single updateMessageText(long messageId, String text);
   Observable observeMembers(List userIds);

   // Channels
   Observable observeChannel(long id);
   Single updateChannelName(long id, String name);
   Single renameChannel(long id, String name);
   Completable setNotificationsEnabled(boolean enabled);

   // Settings
   SettingsModel getSettings();
   Single fetchVersion();
   long getActiveOrganizationId();

   // KPI
   Flow fetchKpi(long orgId, boolean force);
   /**
    * Both parameters are nullable boxed Longs, which the default helper relies on when it
    * substitutes null.
    */
   Flow getKpiREFACH(Long userId, Long date);

   // Attachments
   Single fetchAttachments(long dialogId);

   // Misc
   Observable observeUsers(long dialogId);
   Single fetchProfile(long userId);
   Single fetchCurrentUser();
   Single registerUser(String email, String password, Long orgId);
   Observable observeUser(long id);
   Observable observeMentions(List mentionUserIds);
   Observable observeOrganization(long orgId);
   Completable deleteOrganization(long orgId);
   /**
    * Takes a Set, so the collection passed in already holds no duplicates by equals.
    */
   Completable insertUsers(Set users);
   Observable observeAttachments(long dialogId);
   Maybe findDialogById(long dialogId);
   Maybe findMessage(long dialogId, long messageId);
   Maybe findByIds(long firstId, long secondId);
}
