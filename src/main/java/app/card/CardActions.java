package app.card;

import app.execution.Execution;
import com.obvolia.android.ui.card.detail.blockreason.BlockReasonDialogFragment;

/**
 * Набор действий с карточкой.
 */
public interface CardActions {

    // --- ЖАЛОБА ---
    void submitReport(long cardId, String reason, String details);

    // --- СОСТОЯНИЕ ---
    void setBlocked(long id, boolean blocked);

    // --- ОШИБКА/ЗАКРЫТИЕ ---
    void showError();

    // --- НАЗВАНИЕ ---
    void rename(long id, String newTitle);

    // --- ПЕРЕМЕЩЕНИЕ ---
    void moveTo(long id, Long targetId);

    // --- СОСТОЯНИЕ ---
    void setLoading(boolean loading);

    // --- ДОСТУП К ДАННЫМ ---
    void openCard(long id);

    // --- СОСТОЯНИЕ ---
    void onReasonSelected(long id, BlockReasonDialogFragment.ReasonType type, String reason);

    // --- ОШИБКА/ЗАКРЫТИЕ ---
    void onCancel();

    // --- ДОСТУП К ДАННЫМ ---
    void refresh(long id);

    // --- СОСТОЯНИЕ ---
    void removeCard(long id);

    // --- ДОСТУП К ДАННЫМ ---
    void showDetails(long id, Execution exec);

    // --- СОСТОЯНИЕ ---
    void blockCard(long id);

    // --- ОПИСАНИЕ ---
    void updateNote(long id, String newNote);

    // --- ВЛАДЕЛЕЦ ---
    void setOwner(long id, Long ownerId);

    // --- СОСТОЯНИЕ ---
    void unblockCard(long id);
}
