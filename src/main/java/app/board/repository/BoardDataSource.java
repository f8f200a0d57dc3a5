package app.board.repository;

import cw.b_2;
import cw.h_2;
import cw.p_2;
import cw.w_2;

import java.util.List;

public interface BoardDataSource {
  p_2 observeBoard(long id);

  b_2 move(long id, long fromId, long toId);

  w_2 load();

  b_2 delete(long id);

  b_2 refresh(long id);

  /**
   * ids and items are raw Lists, so the compiler checks no element types.
   */
  b_2 deleteAll(List ids);

  b_2 insertAll(List items);

  p_2 observeColumns(long id);

  h_2 observeAll();

  b_2 updateAll(List items);
}
