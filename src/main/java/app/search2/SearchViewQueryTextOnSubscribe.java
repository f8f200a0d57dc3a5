/*
 * Turns a SearchView's query text into a ResultOperation: applyValue hooks a listener into the
 * view for each subscriber, and buildValue reads the view's current query. The listener is passed
 * to the subscriber before it is set on the view, and disposing it removes the view's query
 * listener.
 */
package app.search2;

import androidx.appcompat.widget.SearchView;

import app.lifecycle.AbstractDisposable;
import checks.BindingChecks;
import cw.u_2;
import ui.presenters.ResultOperation;

final class SearchViewQueryTextOnSubscribe extends ResultOperation {
    private final SearchView view;

    SearchViewQueryTextOnSubscribe(final SearchView view) {
        this.view = view;
    }

    @Override protected void applyValue(final u_2 subscriber) {
        // When BindingChecks.checkObserver rejects the subscriber, no listener is created or
        // attached.
        if (!BindingChecks.checkObserver(subscriber)) {
            return;
        }

        final SearchViewQueryTextListener listener = new SearchViewQueryTextListener(view, subscriber);

        subscriber.c(listener);
        view.setOnQueryTextListener(listener);
    }


    @Override protected CharSequence buildValue() {
        return view.getQuery();
    }
    final class SearchViewQueryTextListener extends AbstractDisposable implements SearchView.OnQueryTextListener {
        private final SearchView view;
        private final u_2 subscriber;

        SearchViewQueryTextListener(SearchView view, u_2 subscriber) {
            this.view = view;
            this.subscriber = subscriber;
        }

        /**
         * Passes the query on only while not disposed, returning true in that case and false
         * afterwards.
         */
        @Override public boolean a(String query) {
            if (!isDisposed()) {
                subscriber.d(query);
                return true;
            }
            return false;
        }
        @Override public boolean b(String query) {
            return false;
        }
        @Override protected void onDispose() { view.setOnQueryTextListener(null); }
    }
}
