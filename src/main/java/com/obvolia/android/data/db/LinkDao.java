package com.obvolia.android.data.db;

import com.obvolia.android.models.db.LinkModel;

import cw.w_2;

import java.util.List;

/**
 * observeByIds returns w_2, while getByIds returns the matching links directly.
 */
public interface LinkDao {
  void insert(LinkModel link);

  List<Long> insertAll(List<LinkModel> links);

  w_2 observeByIds(List<Long> linkIds);

  List<LinkModel> getByIds(List<Long> linkIds);
}
