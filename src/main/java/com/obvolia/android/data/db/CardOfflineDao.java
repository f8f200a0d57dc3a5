package com.obvolia.android.data.db;

import com.obvolia.android.models.db.CardOfflineModel;

import cw.h_2;

/**
 * Every update and delete here is keyed by cardId. observeAll and observeById both return h_2.
 */
public interface CardOfflineDao {
  long insert(CardOfflineModel cardOffline);

  h_2 observeAll();

  h_2 observeById(long cardId);

  void updateTexts(long cardId, String titleValue, String subtitleValue);

  void updateStatusAndTimestamp(long cardId, boolean completed, long timestamp);

  void updateFlag(long cardId, boolean completed);

  void deleteById(long cardId);
}
