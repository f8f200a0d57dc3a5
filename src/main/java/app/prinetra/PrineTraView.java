package app.prinetra;

import com.obvolia.android.models.db.CardType;

import app.cards.model.BaseGroupMember;

import cw.p_2;

public interface PrineTraView {
  /**
   * The public modifiers are implicit in an interface and change nothing.
   */
  public void setName(String name);

  public p_2 observeMembers();

  public void setCurrentMember(BaseGroupMember me);

  public p_2 observeCardType();

  public void setCardType(CardType cardType);
}
