// Stand-in for the MaterialChipsInput fork's com.pchmn.materialchips.model.ChipInterface (library not
// served here): what a chip shows, with the fork's own avatar-loading method.
package com.pchmn.materialchips.model;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ChipInterface {

    Object getId();

    String getLabel();

    Drawable getIcon();

    Uri getUri();

    String getDescription();

    /** Loads the chip's avatar into imageView; true when it did. */
    boolean loadInto(ImageView imageView);
}
