/*
 * Declares a view's lifecycle steps: prepare, attach to a parent ViewGroup, detach and release.
 */
package player;

import android.view.ViewGroup;

public interface ViewDelegate {
    void prepare();

    void attachTo(ViewGroup parent);

    void detach();

    void release();
}
