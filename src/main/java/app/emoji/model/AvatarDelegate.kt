/*
 * Renders an avatar into an ImageView, either as a generated initials drawable or as a Glide image
 * load that shows that drawable while loading and on failure. AvatarDelegateBuilder collects the
 * required options and view plus optional border and font overrides, and updateAvatar draws them.
 * AvatarOptions and ParcelableAvatarHolder share one parcel layout, so options can cross a Parcel
 * and be rebuilt.
 */
package app.emoji.model

import android.content.Context
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.extensions.KeyboardUtils
import app.ui.views.InitialsDrawable
import com.bumptech.glide.request.RequestOptions
import com.obvolia.android.dagger.app.GlideApp
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import net.obvolia.android.R

/**
 * Only AvatarDelegateBuilder creates instances; null border values leave the border unconfigured,
 * and a null fontSize falls back to options.defaultFontSize.
 */
class AvatarDelegate private constructor(
    private val options: AvatarOptions,
    private val view: ImageView,
    private val borderWidth: Int?,
    private val borderColor: Int?,
    private val fontSize: Int?
) {

    /**
     * isRound takes priority over isSquare, and with both false a sharp-cornered rectangle is
     * built; squareRadius only matters in the rounded-rectangle branch.
     */
    private fun createAvatarDrawable(
        isRound: Boolean,
        isSquare: Boolean, squareRadius: Int
    ): InitialsDrawable {
        val context = view.context
        // mod keeps the palette index non-negative for negative hash codes
        val textColor = ContextCompat.getColor(context, PALETTE_COLORS[options.thumbnailColorId.hashCode().mod(PALETTE_COLORS.size)])
        val drawableBuilder =
            InitialsDrawable.builder()
            .beginConfig()
            .textColor(ContextCompat.getColor(context, android.R.color.white))
            .useFont(DEFAULT_TYPEFACE)
            .toUpperCase()

        if (borderWidth != null) {
            drawableBuilder.withBorder(borderWidth)
        }
        if (borderColor != null) {
            drawableBuilder.borderColor(borderColor)
        }
        // The chosen size is passed through KeyboardUtils.dpToPx before it reaches the drawable.
        val textSize = KeyboardUtils.dpToPx(context, fontSize ?: options.defaultFontSize)
        drawableBuilder.fontSize(textSize)

        // "-1" is swapped for the everyone_short string; any other text, empty included, is used
        // as given.
        val text = if (options.thumbnailText != "-1") options.thumbnailText else context.getString(R.string.everyone_short)

        return if (isRound) {
            drawableBuilder.endConfig().buildRound(text, textColor)
        } else if (isSquare) {
            drawableBuilder.endConfig().buildRoundRect(text, textColor, squareRadius)
        } else {
            drawableBuilder.endConfig().buildRect(text, textColor)
        }
    }

    /**
     * The defaults draw a circle because isRound wins, so callers must pass isRound = false to get
     * a rounded square.
     */
    fun updateAvatar(isRound: Boolean = true, isSquare: Boolean = true, square: Int = 12) {
        // An INVISIBLE or GONE view keeps its current image until this is called again while
        // visible.
        if (view.visibility != View.VISIBLE) {
            return
        }

        val context = view.context
        val textDrawable = createAvatarDrawable(isRound, isSquare, square)
        // A null or empty URL skips Glide and shows the initials directly.
        if (!options.avatarUrl.isNullOrEmpty()) {
            val request = GlideApp.with(context)
                .load(options.avatarUrl)
                .placeholder(textDrawable)
                .error(textDrawable)
            if (isRound) {
                request.apply(RequestOptions.circleCropTransform())
            } else {
                if (isSquare) {
                    // No context is passed, so square is used as a raw pixel radius, without
                    // conversion.
                    request.apply(createBorderTransform(square = square))
                }
            }
            request.into(view)
        } else {
            view.setImageDrawable(textDrawable)
        }
    }

    /**
     * Writes nothing of its own, so its parcel content is exactly an AvatarOptions, which its
     * creator reads back through AvatarOptions.CREATOR.
     */
    class ParcelableAvatarHolder(private val avatar: AvatarOptions) : ParcelableOptionsHolder {
        override val avatarOptions: AvatarOptions
            get() = avatar

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            avatar.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ParcelableAvatarHolder> = ParcelableAvatarHolderCreator()
        }

        class ParcelableAvatarHolderCreator : Parcelable.Creator<ParcelableAvatarHolder> {
            override fun createFromParcel(source: Parcel): ParcelableAvatarHolder {
                return ParcelableAvatarHolder(AvatarOptions.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int): Array<ParcelableAvatarHolder?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Fields are written as url, font size, text, colour id; the creator must read them in that
     * order, and only avatarUrl may be null.
     */
    data class AvatarOptions(val avatarUrl: String?, val defaultFontSize: Int, val thumbnailText: String, val thumbnailColorId: Long) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(avatarUrl)
            dest.writeInt(defaultFontSize)
            dest.writeString(thumbnailText)
            dest.writeLong(thumbnailColorId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AvatarOptions> = AvatarOptionsCreator()
        }

        class AvatarOptionsCreator : Parcelable.Creator<AvatarOptions> {
            override fun createFromParcel(source: Parcel): AvatarOptions {
                // The !! on the third read throws if the stored text was null.
                return AvatarOptions(
                    source.readString(),
                    source.readInt(),
                    source.readString()!!,
                    source.readLong()
                )
            }

            override fun newArray(size: Int): Array<AvatarOptions?> {
                return arrayOfNulls(size)
            }
        }
    }

    interface ParcelableOptionsHolder : Parcelable {
        val avatarOptions: AvatarOptions
    }
    interface AvatarOptionsHolder {
        val avatarOptions: AvatarOptions
    }

    /**
     * Each setter returns the builder; setOptions, setParcelableOptions and setOptionsHolder write
     * the same field, so the last call wins.
     */
    class AvatarDelegateBuilder {
        private var options: AvatarOptions? = null
        private var view: ImageView? = null
        private var borderWidth: Int? = null
        private var borderColor: Int? = null
        private var fontSize: Int? = null
        fun setOptions(options: AvatarOptions): AvatarDelegateBuilder {
            this.options = options
            return this
        }

        fun build(): AvatarDelegate {
            // Border colour, border width and font size may stay null.
            if (options == null || view == null) {
                throw IllegalArgumentException("cannot build avatar delegate with arguments")
            }

            return AvatarDelegate(options!!, view!!, borderWidth, borderColor, fontSize)
        }

        fun setFontSize(fontSize: Int): AvatarDelegateBuilder {
            this.fontSize = fontSize
            return this
        }

        fun setParcelableOptions(optionsHolder: ParcelableOptionsHolder): AvatarDelegateBuilder {
            options = optionsHolder.avatarOptions
            return this
        }

        fun setOptionsHolder(optionsHolder: AvatarOptionsHolder): AvatarDelegateBuilder {
            options = optionsHolder.avatarOptions
            return this
        }

        fun setBorderColor(borderColor: Int): AvatarDelegateBuilder {
            this.borderColor = borderColor
            return this
        }

        fun setView(imageView: ImageView): AvatarDelegateBuilder {
            view = imageView
            return this
        }

        fun setBorderWidth(borderWidth: Int): AvatarDelegateBuilder {
            this.borderWidth = borderWidth
            return this
        }
    }

    companion object {
        private val DEFAULT_TYPEFACE = Typeface.create("sans-serif-cropped", Typeface.NORMAL)
        /**
         * Colours are indexed by hash modulo size, so reordering or resizing this list changes the
         * colour that existing ids map to.
         */
        private val PALETTE_COLORS = listOf(
            R.color.paletteRed, R.color.paletteOrange,
            R.color.paletteYellow, R.color.paletteGreen, R.color.paletteBlue,
            R.color.paletteGrey
        )

        fun createBuilder(): AvatarDelegateBuilder {
            return AvatarDelegateBuilder()
        }

        /**
         * Given a context, square goes through KeyboardUtils.toPixels; all four corners are
         * rounded with zero margin.
         */
        fun createBorderTransform(context: Context? = null, square: Int = 12): RequestOptions {
            val borderSize = if (context == null) square else KeyboardUtils.toPixels(context, square)
            return RequestOptions.bitmapTransform(RoundedCornersTransformation(borderSize, 0, RoundedCornersTransformation.CornerType.ALL))
        }
    }
}
