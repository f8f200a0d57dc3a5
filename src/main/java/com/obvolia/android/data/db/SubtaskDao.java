package com.obvolia.android.data.db;

import com.obvolia.android.models.db.SubtaskModel;
import com.obvolia.android.models.domain.SubtaskWithRelations;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Subtask storage. Single and batch inserts return row ids, and reads come back as Flowable.
 */
public interface SubtaskDao {
  long insert(SubtaskModel subtask);

  List<Long> insertAll(List<SubtaskModel> subtasks);

  void update(SubtaskModel subtask);

  Flowable<SubtaskWithRelations> observeById(long id);

  void deleteById(long id);

  Flowable observeByCardId(long cardId);
}
