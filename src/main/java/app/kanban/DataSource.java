package app.kanban;

import cw.b_2;
import cw.h_2;
import cw.p_2;
import cw.w_2;

import mf.c_2;

/**
 * Range methods take start or offset before end or limit. Keep that order in implementations.
 */
public interface DataSource {

  p_2 findById(long key);

  p_2 findByKey(long key);

  b_2 findRange(long start, long end, long count);

  w_2 getCurrent();

  c_2 getClient();

  p_2 findAll(long key);

  b_2 findByQuery(long key, long key2, String query);

  h_2 getCount(long key);

  void removeRange(long offset, long limit);
}
