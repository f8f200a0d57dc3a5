package app.search2;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;

import checks.BindingChecks;
import ui.presenters.ResultOperation;

/**
 * Creates an observable of the query text entered into a {@link SearchView}.
 */
public abstract class SearchViewQueryTextObservable {
    /**
     * Builds a new operation on each call; a null view is rejected here, before any listener is
     * created.
     */
    @CheckResult
    @NonNull
    public static ResultOperation create(@NonNull final SearchView view) {
        BindingChecks.checkNotNull(view, "view == null");
        return new SearchViewQueryTextOnSubscribe(view);
    }

}
