/*
 * Loads an untyped model object into the given ImageView.
 */
package app.image;

import android.widget.ImageView;

public interface ImageLoader {
    void load(ImageView view, Object model);
}
