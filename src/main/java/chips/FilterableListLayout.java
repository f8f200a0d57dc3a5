/*
 * Keeps an optional FilterableListView reference, set from outside, and reports whether that list
 * is currently shown.
 */
package chips;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.j_2;

import com.pchmn.materialchips.views.FilterableListView;

public class FilterableListLayout extends j_2 {

    private FilterableListView listView;

    public FilterableListLayout(Context context) {
        super(context);
    }

    public boolean isListVisible() {
        // Returns false when no list has been set yet; both INVISIBLE and GONE count as not
        // visible.
        return listView != null && listView.getVisibility() == View.VISIBLE;
    }

    public FilterableListView getFilterableListView() {
        return listView;
    }

    public void setFilterableListView(FilterableListView listView) {
        this.listView = listView;
    }
}
