/*
 * Callbacks a dialog list uses to report loading, retry, selection and removal.
 */
package app.adapters;

public interface DialogCallbacks {

    void onLoading();

    void onRetry();

    void onItemSelected(long id);

    void onItemRemoved(long id);
}
