package app.data;

import com.obvolia.android.models.db.OrganizationStatus;
import com.obvolia.android.models.db.UserModel;
import com.obvolia.android.models.server.SettingsModel;

import cw.b_2;
import cw.l_2;
import cw.p_2;
import cw.w_2;

import java.util.List;
import java.util.Set;

import app.flow.g_2;

import app.analytics2.QuizResult;

public interface AppRepository {

    // Fills in Kotlin default arguments before delegating to the repository.
    abstract class DefaultArguments {
        /**
         * Bit 1 of the mask clears l and bit 2 clears l2, so mask 3 calls getKpiREFACH(null, null)
         * whatever values were passed. Any non-null obj2 throws before the mask is read.
         */
        public static g_2 getKpiREFACH(AppRepository obj, Long l, Long l2, int i, Object obj2) {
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
         * Only bit 2 has a default, and it forces z to true. Bit 1 is never checked because j has
         * no default, so mask 3 behaves like mask 2 and j is always passed through.
         */
        public static p_2 observeActiveOrganizationProfiles$default(AppRepository appRepository, long j, boolean z, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeActiveOrganizationProfiles");
            }
            if ((i & 2) != 0) {
                z = true;
            }
            return appRepository.observeActiveOrganizationProfiles(j, z);
        }
    }

   UserModel getCurrentUser();

   w_2 saveAll(List items);

   w_2 loadUserByToken(String token);

   p_2 observeDialogs(long userId);

   void saveUser(UserModel userModel);

   w_2 syncSettings();

   w_2 requestPasswordReset(String email);

   w_2 fetchUser(String login);

   // Org
   p_2 observeActiveOrganizationProfiles(long id, boolean excludeSelf);
   b_2 updateOrganizationStatus(long requestId, long orgId, OrganizationStatus status);
   w_2 updateProfile(Long id, String name, String phone, String email, String role, List teams);
   w_2 fetchOrganizations();

   // Dialogs
   w_2 fetchDialogs(long orgId);
   l_2 findUserByEmail(String email);
   l_2 findDialog(long orgId, long userId);

   // Messages
   p_2 observeUnread(long dialogId);
   w_2 createDraft(long dialogId, String text);
   w_2 createMessage(long id, long userId, Long id2, Long id3, Long attachmentId, String text);
   b_2 sendMessage(QuizResult result);
   w_2 uploadAttachment(long dialogId, Long messageId, Long id, Long id3, String path);
   w_2 updateMessageText(long messageId, String text);
   p_2 observeMembers(List userIds);

   // Channels
   p_2 observeChannel(long id);
   w_2 updateChannelName(long id, String name);
   w_2 renameChannel(long id, String name);
   b_2 setNotificationsEnabled(boolean enabled);

   // Settings
   SettingsModel getSettings();
   w_2 fetchVersion();
   long getActiveOrganizationId();

   // KPI
   g_2 fetchKpi(long orgId, boolean force);
   /**
    * Both arguments may be null, because DefaultArguments.getKpiREFACH passes null for each one
    * the caller omitted.
    */
   g_2 getKpiREFACH(Long userId, Long date);

   // Attachments
   w_2 fetchAttachments(long dialogId);

   // Misc
   p_2 observeUsers(long dialogId);
   w_2 fetchTeams(long orgId);
   w_2 registerUser(String email, String password, Long orgId);
   p_2 observeUser(long id);
   p_2 observeMentions(List mentionUserIds);
   p_2 observeOrganization(long orgId);
   b_2 deleteOrganization(long orgId);
   b_2 insertUsers(Set users);
   p_2 observeAttachments(long dialogId);
   l_2 findDialogById(long dialogId);
   l_2 findMessage(long dialogId, long messageId);
   l_2 findByIds(long firstId, long secondId);
}
