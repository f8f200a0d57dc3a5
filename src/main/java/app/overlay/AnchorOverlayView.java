/*
 * Draws a tinted layer over its whole area with a hole cut around an anchor view. rebuildCutout
 * renders the layer once into a cached bitmap, and dispatchDraw copies that bitmap onto the
 * canvas. The dirty flag is set on layout and when the anchor changes, and it makes the next draw
 * rebuild the bitmap. The hole is the anchor's size grown by padding on every side.
 */
package app.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

public class AnchorOverlayView extends View {
	/**
	 * rebuildCutout reads this integer resource as the alpha of the fill.
	 */
	private static final int alphaResId = IntegerIds.secondValue;

	private View anchorView;
	/**
	 * Starts as true so the first draw builds the bitmap.
	 */
	private boolean dirty = true;
	private Bitmap cutoutBitmap;
	private final int shape;
	private final int color;
        private final float padding;

	AnchorOverlayView(final Context context,
			final View anchorView,
			final int shape,
		        final float padding,
			final int color) {
		super(context);
		this.anchorView = anchorView;
		this.padding = padding;
		this.shape = shape;
		this.color = color;
	}

	@Override
	public boolean isInEditMode() {
		return true;
	}

	@Override
	protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		dirty = true;
	}

	/**
	 * Returns the view cut out from the overlay
	 *
	 * @return Returns the view cut out from the overlay.
	 */
	public View getAnchorView() {
		return anchorView;
	}

	/**
	 * Sets the anchor view to cutout from the overlay
	 *
	 * @param anchorView view anchor to cutout from the overlay
	 */
	public void setAnchorView(final View anchorView) {
		this.anchorView = anchorView;
		dirty = true;
		invalidate();
	}

	private void rebuildCutout() {
		final int w = getMeasuredWidth();
		final int h = getMeasuredHeight();

		// Before measurement the size is zero, so nothing is built, dirty stays true and the next
		// draw tries again.
		if(w > 0 && h > 0) {
			// The previous bitmap is recycled before a new one is made, so only one bitmap's
			// pixels are held after each rebuild.
			if(cutoutBitmap != null && !cutoutBitmap.isRecycled()) {
                	        cutoutBitmap.recycle();
            	    	}
			cutoutBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			final Canvas cutoutCanvas = new Canvas(cutoutBitmap);

	        final RectF fill = new RectF(0, 0, w, h);
			final Paint paint = new Paint(1);
			paint.setColor(color);
			paint.setAntiAlias(true);
			paint.setAlpha(getResources().getInteger(alphaResId));

			cutoutCanvas.drawRect(fill, paint);

			paint.setColor(Color.TRANSPARENT);
			// SRC_OUT with a transparent source clears the pixels it covers, so the cut shape
			// becomes fully transparent inside the fill.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

			final RectF anchorAbsPos = ViewBoundsHelper.boundsOf(anchorView);
			final RectF myAbsPos = ViewBoundsHelper.boundsOf(this);

			// Converts the anchor's bounds into this view's coordinates. For example, anchor
			// bounds starting at (100, 200) and overlay bounds at (0, 50) give (100, 150). With
			// padding 8 and a 40 by 40 anchor, the cut rect is then (92, 142, 148, 198).
			final float anchorX = anchorAbsPos.left - myAbsPos.left;
			final float anchorY = anchorAbsPos.top - myAbsPos.top;

			final RectF rect = new RectF(
					anchorX - padding,
					anchorY - padding,
					anchorX + anchorView.getMeasuredWidth() + padding,
					anchorY + anchorView.getMeasuredHeight() + padding);

			// shape 1 cuts out a rectangle, any other value an oval
			if (shape == 1) {
                cutoutCanvas.drawRect(rect, paint);
            } else {
                cutoutCanvas.drawOval(rect, paint);
            }

			dirty = false;
		}
	}

	@Override
	protected void dispatchDraw(final Canvas canvas) {
		// Also rebuilds when the bitmap was never made or has been recycled.
		if (dirty || cutoutBitmap == null || cutoutBitmap.isRecycled()) {
			rebuildCutout();
		}

		if(cutoutBitmap != null && !cutoutBitmap.isRecycled()) {
			canvas.drawBitmap(cutoutBitmap, 0, 0, null);
		}
	}
}
