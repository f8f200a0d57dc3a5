package app.prinetra;

import com.obvolia.android.models.db.CardType;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;

public interface CardEditView {

  String getDescription();

  Observable observeMembers();

  Maybe findCard(long id);

  Observable observeAttachments();

  void setDescription(String description);

  void setSubtitle(String subtitle);

  Maybe findMember(long memberId);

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
