package tr;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyHeaderAdapter {
    public RecyclerView.f0_2 createHeaderViewHolder(ViewGroup parent);

    public void bindHeaderViewHolder(RecyclerView.f0_2 viewHolder, int headerPosition);

    /**
     * Given a header's own position, this must return that same position.
     */
    public int getHeaderPositionForItem(int itemPosition);

    public boolean isStickyPosition(int itemPosition);
}
