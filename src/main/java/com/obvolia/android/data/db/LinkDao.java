package com.obvolia.android.data.db;

import com.obvolia.android.models.db.LinkModel;

import io.reactivex.Single;

import java.util.List;

/**
 * observeByIds returns Single, while getByIds returns the matching links directly.
 */
public interface LinkDao {
  void insert(LinkModel link);

  List<Long> insertAll(List<LinkModel> links);

  Single observeByIds(List<Long> linkIds);

  List<LinkModel> getByIds(List<Long> linkIds);

  /**
   * The stored rows whose link is one of the given URLs (message links are matched by their URL).
   */
  List<LinkModel> getByLinks(List<String> links);
}
