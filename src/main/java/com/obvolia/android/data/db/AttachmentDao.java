package com.obvolia.android.data.db;

import com.obvolia.android.models.db.AttachmentModel;
import com.obvolia.android.models.db.CardAttachmentModel;

import cw.h_2;
import cw.l_2;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface AttachmentDao {

  AttachmentModel getById(long id);

  l_2 observeById(long id);

  l_2 observeByCardId(long cardId);

  List insertAll(List models);

  AttachmentModel getLatest(long cardId);

  long insertAttachment(AttachmentModel model);

  long insertCardAttachment(CardAttachmentModel model);

  List getAllByIds(List ids);

  void deleteByCardId(long cardId);

  /**
   * This is a Kotlin suspend function seen from Java. Callers pass a Continuation, and the Object
   * result may be a suspension marker instead of the value.
   */
  Object replaceAll(List cardAttachments, Continuation $completion);

  void updateName(long id, String name);

  void deleteById(long id);

  void setDeleted(long id, boolean deleted);

  h_2 observeCount(long cardId);
}
