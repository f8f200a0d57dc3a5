/*
 * Declares a chat sync store as RxJava streams of sync state, sync events, progress and chat data,
 * plus plain methods that push progress, status, online state and ranges into it; no behavior is
 * given here.
 */
package app.chat2;

import com.obvolia.android.models.db.ChatModel;
import com.obvolia.android.models.db.SyncStatus;
import com.obvolia.android.models.domain.ProgressInformation;

import io.reactivex.Completable;
import io.reactivex.Observable;

import io.reactivex.subjects.BehaviorSubject;

public interface ChatSyncRepository {

  Observable getSyncState();

  Observable<SyncStatus> getSyncEvents();

  void reportProgress(long id, ProgressInformation progress, Throwable error);

  void reset();

  ChatModel getChat();

  Observable observeChat(long chatId);

  void saveChat(ChatModel chat);

  Long getLastSyncId(long chatId);

  Observable observeSync();

  Observable observeProgress();

  void updateRange(long position, long size);

  /**
   * A BehaviorSubject hands its latest value to each new subscriber.
   */
  BehaviorSubject getSyncCursor();

  void clearCache();

  Completable observeCount(long id);

  void setOnline(boolean isOnline);

  void updateSyncStatus(SyncStatus status);
}
