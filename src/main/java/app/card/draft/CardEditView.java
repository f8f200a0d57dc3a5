package app.card.draft;

import android.net.Uri;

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

    void setCardType(CardType cardType);

    void setDescription(String htmlText);

    /**
     * The lists are raw, so element types are not checked here.
     */
    void setAssignees(List<Long> members);

    void setLabels(List<Long> todos);

    void setAttachments(List<Uri> attachments);

    void setNote(String count);

    Observable observeTitle();

    /**
     * Boxed Long, so null can be passed; setDeadline is the same.
     */
    void setColumnId(Long boardSectionId);

    Maybe observeCard(long cardId);

    void setDeadline(Long dueDate);

    Observable observeAttachments();
}
