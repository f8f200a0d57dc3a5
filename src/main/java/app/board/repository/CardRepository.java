/*
 * Card and board operations as RxJava streams: reads come back as Observable, Flowable or Single,
 * and writes as Completable.
 */
package app.board.repository;

import com.obvolia.android.models.db.BoardColumnModel;
import com.obvolia.android.models.db.BoardModel;
import com.obvolia.android.models.db.BoardTaskModel;
import com.obvolia.android.models.domain.BoardColumnWithRelations;
import com.obvolia.android.models.domain.BoardWithGroup;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface CardRepository {
  Observable<BoardModel> getCardById(long id);

  Completable moveCard(long cardId, long columnId, long position);

  Single<Long> getCardTypes();

  /**
   * The card to delete is passed in a parameter named boardId.
   */
  Completable deleteCard(long boardId);

  Completable archiveCard(long id);

  /**
   * The lists carry ids, and the last one board tasks.
   */
  Completable saveCards(List<Long> cardsIds);

  Completable updateCards(List<Long> cardsIds);

  Observable<List<BoardColumnWithRelations>> getPrineTra(long id);

  Flowable<List<BoardWithGroup>> getCardState();

  /**
   * Takes whole task models, unlike the id lists that saveCards and updateCards take.
   */
  Completable removeCards(List<BoardTaskModel> tasks);
}
