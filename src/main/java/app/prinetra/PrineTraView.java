/*
 * Defines a contract where the implementer sets name, avatar and card type, and exposes member
 * selections as RxJava Observables: a HashSet of members and a list of list items.
 */
package app.prinetra;

import com.obvolia.android.models.db.CardType;

import app.cards.model.BaseGroupMember;

import app.adapter.model.ListItem;

import io.reactivex.Observable;

import java.util.HashSet;
import java.util.List;

public interface PrineTraView {
  public void setName(String name);

  public Observable<HashSet<BaseGroupMember>> getMembers();

  public void setAvatar(BaseGroupMember member);

  public Observable<List<ListItem>> getSelectedMembers();

  public void setCardType(CardType cardType);
}
