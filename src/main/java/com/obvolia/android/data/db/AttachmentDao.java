/*
 * Data access for stored attachments and their links to cards. It mixes blocking calls that return
 * models or ids, RxJava Maybe and Flowable streams for observation, and suspending calls that take
 * a Continuation and return Object.
 */
package com.obvolia.android.data.db;

import com.obvolia.android.models.db.AttachmentModel;
import com.obvolia.android.models.db.CardAttachmentModel;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface AttachmentDao {

  AttachmentModel getById(long id);

  Maybe observeById(long id);

  Maybe findByServerId(long serverId);

  Maybe observeByCardId(long cardId);

  /** The card's attachment links, each with its stored attachment, re-emitted on every change. */
  Flowable observeCardAttachments(long cardId);

  List insertAll(List models);

  AttachmentModel getLatest(long cardId);

  long insertAttachment(AttachmentModel model);

  long insertCardAttachment(CardAttachmentModel model);

  List getAllByIds(List ids);

  AttachmentModel getByServerId(long serverId);

  void deleteByCardId(long cardId);

  Object replaceAll(List cardAttachments, Continuation $completion);

  void updateName(long id, String name);

  void deleteById(long id);

  void setDeleted(long id, boolean deleted);

  Flowable observeCount(long cardId);

  void deleteCardAttachment(long id);

  /**
   * Suspending call: the resulting String is delivered through the continuation, and the Object
   * return may be the suspension marker rather than the value itself.
   */
  Object getImageUrl(List<Long> serverIds, Continuation<? super String> continuation);
}
