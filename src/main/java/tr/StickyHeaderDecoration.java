/*
 * Pins a header for the top item of a RecyclerView by placing a freshly built header view in a
 * separate container ViewGroup, and slides that container up as the next sticky item scrolls into
 * it. All the work runs in onDrawOver on each frame. It finds the first visible item, the nearest
 * sticky item after it and the header position for the top item, then decides whether to rebuild,
 * translate or reset. previousHeaderPosition carries state between frames so that the container is
 * replaced only when the header position changes.
 */
package tr;

import android.graphics.Canvas;
import android.graphics.Region;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final LinearLayoutManager layoutManager;
    private final boolean isCentered;
    private final int backgroundColor;
    private final StickyHeaderAdapter adapter;
    /**
     * This is the container that holds the pinned header. In onDrawOver and createStickyHeaderView
     * a RecyclerView parameter shadows it, while isNextHeaderVisible and the translation helpers
     * use this container.
     */
    private final ViewGroup parent;

    private View stickyHeader;
    private View currentHeader;
    private View nextHeader;

    private int headerPosition;
    private int currentPosition;
    private int headerOffsetCount;
    private boolean headerSticky;
    /**
     * Starts at -1, the same value as RecyclerView.NO_POSITION, so the first frame with a real
     * header position counts as a change and attaches the header.
     */
    private int previousHeaderPosition = -1;

    public StickyHeaderDecoration(final LinearLayoutManager layoutManager, final StickyHeaderAdapter adapter, final ViewGroup parent) {
        this(layoutManager, adapter, parent, false, 0);
    }

    private StickyHeaderDecoration(final LinearLayoutManager layoutManager, final StickyHeaderAdapter adapter, final ViewGroup parent, final boolean isCentered, final int backgroundColor) {
        this.layoutManager = layoutManager;
        this.backgroundColor = backgroundColor;
        this.isCentered = isCentered;
        this.adapter = adapter;
        this.parent = parent;
    }

    private void attachHeader(final View header) {
        parent.removeAllViews();

        if (header != null) {
            parent.addView(header);
        }
    }

    private void drawCurrentHeader(final Canvas canvas) {
        canvas.save();
        canvas.translate(0, getCurrentHeaderTop());
        currentHeader.draw(canvas);
        canvas.restore();
    }

    private int getLayoutManagerTop() {
        return layoutManager.findFirstVisibleItemPosition();
    }

    private float getStickyTranslationY() {
        return currentHeader.getTop() - parent.getHeight();
    }

    private float getNextHeaderTop() {
        return nextHeader.getTop();
    }

    private View createStickyHeaderView(final RecyclerView parent, final int position) {
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }

        // A new view holder is created and bound on every call. The header is measured against the
        // RecyclerView's size, not the container's.
        final RecyclerView.ViewHolder viewHolder = adapter.createHeaderViewHolder(parent);
        adapter.bindHeaderViewHolder(viewHolder, adapter.getHeaderPositionForItem(position));

        final View header = viewHolder.itemView;

        // Width is forced to the list width and height is left unspecified; getChildMeasureSpec
        // then subtracts the list padding and applies the header's layout params. The layout at
        // 0,0 sizes the view without attaching it.
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        final int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
        final int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);

        header.measure(childWidthSpec, childHeightSpec);

        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }

    // Offset from position to the next sticky item, or -1 if none lies within the attached children.
    private int findNextHeaderOffset(final int itemCount, final int position) {

        // The search stops at the adapter item count or at the number of attached children,
        // whichever comes first. For example, position 10 with the next sticky item at 13 and 8
        // children gives 3.
        final int lastVisibleItemPosition = layoutManager.getChildCount();
        int resultOffset = -1;

        for (int i = 1; ; i++) {

            final int index = position + i;
            if (index >= itemCount || i > lastVisibleItemPosition) {
                break;
            }

            if (adapter.isStickyPosition(index)) {
                resultOffset = i;
                break;
            }

        }

        return resultOffset;
    }

    private float getCurrentHeaderTop() {
        return currentHeader.getTop();
    }

    private boolean isNextHeaderVisible(final int position, final int offset) {
        final View currentHeader = layoutManager.findViewByPosition(position + offset);
        // The top is compared against the container height, so this is true once the next sticky
        // item reaches into the pinned header area.
        return currentHeader != null && currentHeader.getTop() <= parent.getHeight();
    }

    private boolean isHeaderPosition(final int position) {
        return adapter.isStickyPosition(position);
    }

    private boolean shouldShowHeader() {
        final boolean isParentOnStartPosition = isHeaderPosition(currentPosition);
        // The header is handled when the top item is itself sticky, when the next sticky item
        // overlaps the header area, when no header position exists, or when the header changed
        // since the last frame.
        return isParentOnStartPosition || headerSticky || headerPosition == RecyclerView.NO_POSITION || hasHeaderChanged();
    }

    private void drawHeaderBackground(final Canvas canvas, final View stickyHeader, final float translateY) {
        canvas.save();
        canvas.translate(0, translateY);
        canvas.clipRect(0, 0, stickyHeader.getMeasuredWidth(), stickyHeader.getMeasuredHeight(), Region.Op.INTERSECT);
        canvas.drawColor(backgroundColor);
        canvas.restore();
    }

    private void drawStickyTranslation(final Canvas canvas) {
        canvas.save();
        canvas.translate(0, getStickyTranslationY());
        canvas.restore();
    }

    private void translateStickyHeader() {
        // Moves the container up by how far the next sticky item overlaps it. For example, a
        // container height of 48 with the next sticky top at 30 gives -18.
        parent.setTranslationY(getStickyTranslationY());
    }

    private void resetHeaderTranslation() {
        parent.setTranslationY(0f);
    }

    private boolean hasHeaderChanged() {
        return previousHeaderPosition != headerPosition;
    }

    @Override
    public void onDrawOver(final Canvas canvas, final RecyclerView parent, final RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        currentPosition = getLayoutManagerTop();

        headerOffsetCount = findNextHeaderOffset(parent.getAdapter().getItemCount(), currentPosition);
        headerSticky = isNextHeaderVisible(currentPosition, headerOffsetCount);
        headerPosition = adapter.getHeaderPositionForItem(currentPosition);

        if (!shouldShowHeader()) {
            resetHeaderTranslation();
            return;
        }

        // currentHeader is the view of the upcoming sticky item. The headerSticky branch below
        // runs only when isNextHeaderVisible found that same view, so it is not null there.
        nextHeader = layoutManager.findViewByPosition(currentPosition);
        stickyHeader = createStickyHeaderView(parent, headerPosition);
        currentHeader = layoutManager.findViewByPosition(currentPosition + headerOffsetCount);

        if (isCentered && isHeaderPosition(currentPosition)) {
            drawHeaderBackground(canvas, stickyHeader, getNextHeaderTop());
        }

        if (headerSticky) {
            drawStickyTranslation(canvas);
            translateStickyHeader();

            if (isCentered) {
                drawHeaderBackground(canvas, currentHeader, getCurrentHeaderTop());
            }

            drawCurrentHeader(canvas);
        } else {
            resetHeaderTranslation();
        }

        // The container is replaced only when the header position differs from the last frame;
        // otherwise the view built above is discarded.
        if (hasHeaderChanged()) {
            attachHeader(stickyHeader);
        }

        previousHeaderPosition = headerPosition;
    }
}
