package com.obvolia.android.data.db;

import com.obvolia.android.models.db.SubtaskModel;

import cw.h_2;

import java.util.List;

/**
 * Subtask storage. Single and batch inserts return row ids, and reads come back as h_2.
 */
public interface SubtaskDao {
  long insert(SubtaskModel subtask);

  List<Long> insertAll(List<SubtaskModel> subtasks);

  void update(SubtaskModel subtask);

  h_2 observeById(long id);

  void deleteById(long id);

  h_2 observeByCardId(long cardId);
}
