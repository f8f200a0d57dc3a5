package app.prinetra;

import com.obvolia.android.models.db.CardType;

import app.cards.model.BaseGroupMember;

import io.reactivex.Observable;

public interface PrineTraView {
  /**
   * The public modifiers are implicit in an interface and change nothing.
   */
  public void setName(String name);

  public Observable observeMembers();

  public void setCurrentMember(BaseGroupMember me);

  public Observable observeCardType();

  public void setCardType(CardType cardType);
}
