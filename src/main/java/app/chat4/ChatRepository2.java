package app.chat4;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.Set;

public interface ChatRepository2 {
	Observable observeAllChats();
	Observable observeChat(long chatId);
	Completable deleteChat(long chatId);
	Observable observeChatParticipants(long chatId);
	Observable observeChatName(long chatId);
	Observable observeChatTitle(long chatId);
	Observable observeChatStatus(long chatId);
	Observable observeChatUpdates(long chatId);
	Observable observeChatAvatar(long chatId);
	Observable observeUnreadCount(long chatId);
	Observable observePrivateChatsWithInfo(long chatId, boolean includeUserInfo);
	Observable observeChatSettings(long chatId);
	Observable observeChatPreview(long chatId);
	Completable removeChats(Set set);

	abstract class DefaultImpls {
		/**
		 * Bridge for default arguments: i is a bit mask of omitted parameters, and obj must be
		 * null because super calls are refused.
		 */
		public static Observable observePrivateChatsWithInfo(ChatRepository2 chatRepository2, long chatId, boolean includeUserInfo, int i, Object obj) {
			if (obj != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observePrivateChatsWithInfo");
			}
			// bit 2 of the mask marks includeUserInfo as omitted, so its default applies
			if ((i & 2) != 0) {
				includeUserInfo = true;
			}
			// chatId is never defaulted; only includeUserInfo can be replaced.
			return chatRepository2.observePrivateChatsWithInfo(chatId, includeUserInfo);
		}
	}
}
