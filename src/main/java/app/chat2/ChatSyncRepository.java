package app.chat2;

import com.obvolia.android.models.db.ChatModel;
import com.obvolia.android.models.db.SyncStatus;
import com.obvolia.android.models.domain.ProgressInformation;

import cw.b_2;
import cw.p_2;

import cx.a_2;

public interface ChatSyncRepository {

  p_2 getSyncState();

  p_2 getSyncEvents();

  /**
   * The error is passed separately from progress and may go with it.
   */
  void reportProgress(long id, ProgressInformation progress, Throwable error);

  void reset();

  ChatModel getChat();

  p_2 observeChat(long chatId);

  void saveChat(ChatModel chat);

  /**
   * Returns a boxed Long, so null is possible. Unboxing without a check can throw
   * NullPointerException.
   */
  Long getLastSyncId(long chatId);

  p_2 observeSync();

  p_2 observeProgress();

  void updateRange(long position, long size);

  a_2 getSyncCursor();

  void clearCache();

  b_2 observeCount(long id);

  void setOnline(boolean isOnline);

  void updateSyncStatus(SyncStatus status);
}
