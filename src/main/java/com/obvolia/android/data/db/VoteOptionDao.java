/*
 * Room DAO contract for vote options: insert one (returning a long) or many, delete by id or id
 * list, update the text or the result counters, and observe the options of a vote through
 * Flowables.
 */
package com.obvolia.android.data.db;

import com.obvolia.android.models.db.VoteOption;

import io.reactivex.Flowable;

import java.util.List;

@SuppressWarnings("all")
public interface VoteOptionDao {
  public long insert(final VoteOption voteOption);

  public List insertAll(final List voteOptions);

  public Flowable observeAllByVoteId(final long voteId);

  public void deleteById(final long id);

  public void deleteByIds(final List ids);

  public void updateText(final long id, final String text);

  public void updateResult(final long id, final int percentage, final int challengeWins,
      final int challengeFails);

  public Flowable observeByVoteId(final long voteId);
}
