package app.pagination;

import com.obvolia.android.ui.common.IListView;

/**
 * A presenter that hands its list view to a {@link PaginationRenderer}, which renders the loaded
 * items with their loading rows into it.
 */
public interface ListViewProvider {
    IListView getListView();
}
