/*
 * Adapter hooks for the sticky header decoration: they mark sticky items, map items to header
 * positions, and create and bind header views.
 */
package tr;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyHeaderAdapter {
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent);

    public void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int headerPosition);

    public int getHeaderPositionForItem(int itemPosition);

    public boolean isStickyPosition(int itemPosition);
}
