package app.card.draft;

import com.obvolia.android.models.db.CardType;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;

/**
 * Implementation is responsible for Card edit screen.
 */
public interface CardEditView {

    Maybe observeComments(long cardId);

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

    Observable observeTitle();

    /**
     * Boxed Long, so null can be passed; setDueDate is the same.
     */
    void setBoardSection(Long boardSectionId);

    Maybe observeCard(long cardId);

    void setDueDate(Long dueDate);

    Observable observeAddNote();
}
