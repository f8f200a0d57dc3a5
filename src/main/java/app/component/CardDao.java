/*
 * Declares reactive data operations on stored components, each keyed by a component id. Writes
 * return Completable, which completes or errors without a value. Reads are exposed as Observable,
 * Single or Flowable streams.
 */
package app.component;

import com.obvolia.android.models.db.ComponentDraft;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import app.execution.Execution;

public interface CardDao {

    Completable setProgress(long id, float progress);

    Completable removeById(long id);

    Completable markDeleted(long id);

    Completable setFlag(long id, boolean value);

    Observable observeItem(long id);

    /**
     * Despite its name this returns a Single, which emits one value or an error, not a stream of
     * updates.
     */
    Single observeList(long id);

    Completable updateTitle(long id, String value);

    Completable archive(long id);

    Completable setCount(long id, int count);

    Completable insert(long id, long parentId, String name, long typeId, String props);

    Completable setLabel(long id, String label);

    Completable saveDraft(long id, ComponentDraft draft);

    Completable setDescription(long id, String description);

    Completable updateName(long id, String link);

    /**
     * Flowable results support backpressure, so subscribers can limit how many emissions they
     * request.
     */
    Flowable observeSummary(long id);

    Completable restoreComponent(long id);

    Completable setEnabled(long id, boolean enabled);

    Completable markRead(long id);

    Flowable observeDetails(long id);

    Completable delete(long id);

    Completable setScale(long id, float scale);

    Completable deleteTags(long id);

    Flowable observeTags(long id);

    Completable setStatus(long id, Execution execution);

    Flowable observeState(long id);

    Completable setWidth(long id, float width);

    Flowable observeStats(long id);
}
