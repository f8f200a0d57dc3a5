package app.pagination;

import com.obvolia.android.ui.common.IListView;

/**
 * The presenter side that {@link PaginationRenderer} draws a pagination state into: it hands over
 * the list view that shows the items and the loading rows.
 */
public interface PaginationViewHolder {
    IListView getListView();
}
