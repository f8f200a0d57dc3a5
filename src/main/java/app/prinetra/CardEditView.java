package app.prinetra;

import com.obvolia.android.models.db.CardType;

import cw.l_2;
import cw.p_2;

import java.util.List;

public interface CardEditView {

  String getDescription();

  p_2 observeMembers();

  l_2 findCard(long id);

  p_2 observeAttachments();

  void setDescription(String description);

  void setSubtitle(String subtitle);

  l_2 findMember(long memberId);

  void setType(CardType type);

  /**
   * Takes a boxed Long, so null can be passed.
   */
  void setDueDate(Long dueDate);

  void setNote(String note);

  /**
   * Raw List parameters, so element types aren't checked at compile time.
   */
  void setAttachments(List attachments);

  void setMembers(List members);

  void setTitle(String title);
}
