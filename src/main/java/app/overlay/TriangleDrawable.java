/*
 * Paints a filled triangle that spans its bounds and points one of four ways, chosen by direction.
 * The outline is a Path rebuilt from the bounds' width and height whenever the bounds change. If
 * no bounds change came first, the path is built on the first draw. Color, alpha and filter all go
 * to one Paint, which also drives getOpacity.
 */
package app.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;

public class TriangleDrawable extends ColorDrawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int direction;
    private final int backgroundColor;
    private Path path;

    /**
     * Direction 0 points left, 1 up, 2 right and 3 down. Any other value leaves the path empty, so
     * nothing is drawn.
     */
    TriangleDrawable(final int color, final int direction) {
        super();
        backgroundColor = Color.TRANSPARENT;
        paint.setColor(color);
        this.direction = direction;
    }

    /**
     * Points use only the width and height, starting from (0, 0), so an offset in the bounds is
     * not applied. Halving rounds down: bounds of 20 by 11 with direction 1 give (0, 11), (10, 0)
     * and (20, 11).
     */
    private synchronized void updatePath(final Rect bounds) {
        path = new Path();

        switch (direction) {
            case 0:
                path.moveTo(bounds.width(), bounds.height());
                path.lineTo(0, bounds.height()/2);
                path.lineTo(bounds.width(), 0);
                path.lineTo(bounds.width(), bounds.height());
                break;
            case 1:
                path.moveTo(0, bounds.height());
                path.lineTo(bounds.width()/2, 0);
                path.lineTo(bounds.width(), bounds.height());
                path.lineTo(0, bounds.height());
                break;
            case 2:
                path.moveTo(0, 0);
                path.lineTo(bounds.width(), bounds.height()/2);
                path.lineTo(0, bounds.height());
                path.lineTo(0, 0);
                break;
            case 3:
                path.moveTo(0, 0);
                path.lineTo(bounds.width()/2, bounds.height());
                path.lineTo(bounds.width(), 0);
                path.lineTo(0, 0);
                break;
            default:
                break;
        }

        path.close();
    }

    @Override
    public void draw(final Canvas canvas) {
        canvas.drawColor(backgroundColor);

        if (path == null) {
            updatePath(getBounds());
        }

        canvas.drawPath(path, paint);
    }

    @Override
    public int getOpacity() {
        if (paint.getColorFilter() != null) {
            return PixelFormat.TRANSLUCENT;
        }

        // The top byte of the ARGB color is its alpha. For example, 0x80FFFFFF gives 0x80, so the
        // drawable reports TRANSLUCENT.
        switch (paint.getColor() >>> 24) {
            case 0:
                return PixelFormat.TRANSPARENT;
            case 0xFF:
                return PixelFormat.OPAQUE;
            default:
                return PixelFormat.TRANSLUCENT;
        }
    }

    @Override
    protected void onBoundsChange(final Rect bounds) {
        super.onBoundsChange(bounds);

        updatePath(bounds);
    }

    @Override
    public void setAlpha(final int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColor(final int color) {
        // Changes only the paint's color. The path is reused, and the parent ColorDrawable's
        // setColor is not called.
        paint.setColor(color);
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }
}
