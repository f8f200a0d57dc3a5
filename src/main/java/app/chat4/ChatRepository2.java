/*
 * Reactive chat data contract keyed by organisation id. Most methods return Observable streams of
 * ChatWithInfo lists, or Integer counts. syncChats and loadChats return Completable, which signals
 * only completion or failure. DefaultImpls holds a static helper that fills in an omitted
 * includeUserInfo from a bit mask before delegating.
 */
package app.chat4;

import com.obvolia.android.models.domain.ChatWithInfo;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

public interface ChatRepository2 {
	Observable<List<ChatWithInfo>> observeAllChats();
	Observable<List<ChatWithInfo>> observeChats(long orgId);
	/**
	 * The Completable emits no items, only completion or an error.
	 */
	Completable syncChats(long orgId);
	Observable<List<ChatWithInfo>> observeDepartmentChats(long orgId);
	Observable<List<ChatWithInfo>> observeProjectChats(long orgId);
	Observable<List<ChatWithInfo>> observeProcessChats(long orgId);
	Observable<List<ChatWithInfo>> observeDiscussionChats(long orgId);
	Observable<List<ChatWithInfo>> observePrivateChats(long orgId);
	Observable<List<ChatWithInfo>> observeLastCardChat(long orgId);
	Observable<Integer> observeCardMessageCount(long orgId);
	Observable<List<ChatWithInfo>> observeArticleChats(long orgId, boolean includeUserInfo);
	Observable<Integer> observeTyping(long orgId);
	Observable<List<ChatWithInfo>> observePrivateChatsWithInfo(long orgId);
	/**
	 * The chats are named by a set of ids, so a repeated id cannot appear.
	 */
	Completable loadChats(Set<Long> chatIds);

	abstract class DefaultImpls {
		/**
		 * Parameter i is a bit mask of omitted arguments. For example, i = 2 with includeUserInfo
		 * false still sends true. The stream comes from observeArticleChats, with chatId passed as
		 * its org id.
		 */
		public static Observable observePrivateChatsWithInfo(ChatRepository2 chatRepository2, long chatId, boolean includeUserInfo, int i, Object obj) {
			// A non-null obj means a super call, which the helper refuses by throwing
			// UnsupportedOperationException.
			if (obj != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observePrivateChatsWithInfo");
			}
			// bit 2 of the mask marks includeUserInfo as omitted, so its default applies
			if ((i & 2) != 0) {
				includeUserInfo = true;
			}
			return chatRepository2.observeArticleChats(chatId, includeUserInfo);
		}
	}
}
