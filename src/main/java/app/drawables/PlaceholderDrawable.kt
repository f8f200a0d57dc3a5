package app.drawables

import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import net.obvolia.android.R

/**
 * Plain grey fill shown in an image's place until the image itself has loaded.
 */
class PlaceholderDrawable(context: Context) : ColorDrawable(ContextCompat.getColor(context, R.color.appGrey))
