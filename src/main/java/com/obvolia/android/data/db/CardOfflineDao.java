package com.obvolia.android.data.db;

import com.obvolia.android.models.db.CardOfflineModel;

import io.reactivex.Flowable;

/**
 * Every update and delete here is keyed by cardId. observeAll and observeById both return Flowable.
 */
public interface CardOfflineDao {
  long insert(CardOfflineModel cardOffline);

  Flowable observeAll();

  Flowable observeById(long cardId);

  void updateTexts(long cardId, String titleValue, String subtitleValue);

  void updateStatusAndTimestamp(long cardId, boolean completed, long timestamp);

  void updateFlag(long cardId, boolean completed);

  void archive(long cardId, boolean isArchived);

  void deleteById(long cardId);
}
