package app.chat4;

import cw.b_2;
import cw.p_2;

import java.util.Set;

public interface ChatRepository2 {
	p_2 observeAllChats();
	p_2 observeChat(long chatId);
	b_2 deleteChat(long chatId);
	p_2 observeChatParticipants(long chatId);
	p_2 observeChatName(long chatId);
	p_2 observeChatTitle(long chatId);
	p_2 observeChatStatus(long chatId);
	p_2 observeChatUpdates(long chatId);
	p_2 observeChatAvatar(long chatId);
	p_2 observeUnreadCount(long chatId);
	p_2 observePrivateChatsWithInfo(long chatId, boolean includeUserInfo);
	p_2 observeChatSettings(long chatId);
	p_2 observeChatPreview(long chatId);
	b_2 removeChats(Set set);

	abstract class DefaultImpls {
		/**
		 * Bridge for default arguments: i is a bit mask of omitted parameters, and obj must be
		 * null because super calls are refused.
		 */
		public static p_2 observePrivateChatsWithInfo(ChatRepository2 chatRepository2, long chatId, boolean includeUserInfo, int i, Object obj) {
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
