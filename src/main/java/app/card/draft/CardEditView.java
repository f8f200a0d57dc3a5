package app.card.draft;

import com.obvolia.android.models.db.CardType;

import cw.l_2;
import cw.p_2;

import java.util.List;

/**
 * Implementation is responsible for Card edit screen.
 */
public interface CardEditView {

    l_2 observeComments(long cardId);

    void setTitle(String cardTitle);

    void setType(CardType cardType);

    void setDescription(String htmlText);

    /**
     * The lists are raw, so element types are not checked here.
     */
    void setAssignees(List members);

    void setTodos(List todos);

    void setAttachments(List attachments);

    void setNotesCount(String count);

    p_2 observeTitle();

    /**
     * Boxed Long, so null can be passed; setDueDate is the same.
     */
    void setBoardSection(Long boardSectionId);

    l_2 observeCard(long cardId);

    void setDueDate(Long dueDate);

    p_2 observeAddNote();
}
