/*
 * Reports the soft keyboard being shown and hidden by watching global layout passes of an
 * activity's content view. register builds one listener per callback and stores it in a static
 * map, replacing any earlier listener for that callback. unregister detaches that listener and
 * removes its entry. Each layout pass compares the visible window frame with the root view height
 * and calls back only when the result changes.
 */
package app.attachments2;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.HashMap;

public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public interface Callback {
        void onVisibilityChanged(boolean visible);
    }

    private final View contentView;
    private float density = 1.0F;
    private Callback callback;
    private Boolean lastVisible = null;

    /**
     * Keyed by callback, so each callback has at most one live listener; each entry keeps its
     * content view referenced until unregister is called.
     */
    private static final HashMap listeners = new HashMap();

    private KeyboardVisibilityListener(Activity activity, Callback callback) {
        this.callback = callback;

        ViewGroup group = (ViewGroup) activity.findViewById(16908290);
        contentView = group.getChildAt(0);

        ViewTreeObserver observer = contentView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(this);

        density = activity.getResources().getDisplayMetrics().density;
    }

    public static void register(Activity activity, Callback callback) {
        unregister(callback);
        KeyboardVisibilityListener listener = new KeyboardVisibilityListener(activity, callback);
        listeners.put(callback, listener);
    }

    public static void unregister(Callback callback) {
        if (listeners.containsKey(callback)) {
            KeyboardVisibilityListener listener = (KeyboardVisibilityListener) listeners.get(callback);

            listener.detach();
            listeners.remove(callback);
        }
    }

    private void detach() {
        // Clearing the callback makes any later onGlobalLayout call deliver nothing.
        callback = null;

        ViewTreeObserver observer = contentView.getViewTreeObserver();
        observer.removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);

        int visible = rect.bottom - rect.top;
        int total = contentView.getRootView().getHeight();

        // The hidden height is converted to dp and counts as a keyboard above 200 dp. With a 2400
        // px root, a 1500 px visible frame and density 3, 900 / 3 = 300 dp, which reports visible.
        float difference = (total - visible) / density;

        boolean isVisible = difference > 200.0F;

        if (callback != null) {
            // lastVisible starts null, so the first pass always reports; after that only a change
            // is delivered.
            boolean changed = lastVisible == null || isVisible != lastVisible;

            if (changed) {
                lastVisible = isVisible;
                callback.onVisibilityChanged(isVisible);
            }
        }
    }
}
