/*
 * A snackbar content view that inflates view_snackbar into itself and exposes setters for the
 * title, an optional action and the background colour through a view binding. It implements
 * ContentViewCallback with no-op animations so it can serve as Material snackbar content. The
 * binding is created eagerly in the layout editor and lazily at runtime through
 * SnackBarBindingFactory, and both paths depend on the layout already having been inflated.
 */
package com.obvolia.android.ui.views.snackbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import com.google.android.material.snackbar.ContentViewCallback
import app.ui.binding.ViewSnackbarBinding
import net.obvolia.android.R

class SnackBarView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ContentViewCallback {

    /**
     * Property initialisers and init blocks run in source order, so this inflation happens before
     * bindingDelegate is built, which matters because the eager edit-mode path binds immediately.
     */
    init {
        View.inflate(context, R.layout.view_snackbar, this)
        // Lets children draw outside the padding area instead of being clipped by it.
        clipToPadding = false
    }

    // Binds at once in the layout editor, lazily at runtime
    private val bindingDelegate = if (isInEditMode) {
        EagerViewBindingProperty(ViewSnackbarBinding.bind(this))
    } else {
        LazyViewBindingProperty(emptyVbCallback(), SnackBarBindingFactory())
    }

    val binding by bindingDelegate

    fun setText(textResId: Int) {
        binding.title.setText(textResId)
    }

    fun setText(text: CharSequence) {
        binding.title.setText(text)
    }

    fun setAction(textResId: Int?, onClick: (() -> Unit)?) {
        // The action button is shown only when a click handler is given, and its text is still set
        // even when the button stays hidden.
        binding.action.isVisible = onClick != null
        textResId?.let { binding.action.setText(it) }
        onClick?.let {
            binding.action.setOnClickListener {
                onClick()
            }
        }
    }

    /**
     * Both animation callbacks are left empty, so the content appears and disappears without
     * animation.
     */
    override fun animateContentIn(delay: Int, duration: Int) = Unit
    override fun animateContentOut(delay: Int, duration: Int) = Unit

    fun setBackground(backgroundResId: Int?) {
        // The id is resolved as a colour, not a drawable, and a null id falls back to
        // appBlueTight.
        binding.root.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, backgroundResId ?: R.color.appBlueTight))
    }

    class SnackBarBindingFactory : (ViewGroup) -> ViewSnackbarBinding {
        /**
         * The parent passed in is this SnackBarView, whose inflated children are looked up by the
         * binding.
         */
        override fun invoke(parent: ViewGroup): ViewSnackbarBinding {
            return ViewSnackbarBinding.bind(parent)
        }
    }

}
