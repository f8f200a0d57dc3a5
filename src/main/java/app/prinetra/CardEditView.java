/*
 * Declares a card editing contract in which the getters hand back RxJava streams and the setters
 * each take one field. Observable is used for ongoing values, and Maybe for lookups by id that may
 * yield nothing.
 */
package app.prinetra;

import android.net.Uri;
import app.cards.model.BaseGroupMember;
import app.cards4.Card;
import com.obvolia.android.models.db.CardType;
import com.obvolia.android.models.domain.CardSendModel;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;

public interface CardEditView {

  String getTitle();

  Observable<Card> getMembers();

  Maybe<BaseGroupMember> getCardById(long id);

  Observable<CardSendModel> getAttachments();

  void setDescription(String description);

  void setSubtitle(String subtitle);

  Maybe<BaseGroupMember> getAttachmentById(long memberId);

  void setCardType(CardType type);

  /**
   * dueDate is a boxed Long, so null can be passed.
   */
  void setDueDate(Long dueDate);

  void setNote(String note);

  void setAttachments(List<Uri> attachments);

  void setMembers(List<BaseGroupMember> members);

  void setTitle(String title);
}
