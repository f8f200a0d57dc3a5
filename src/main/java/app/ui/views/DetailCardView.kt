/*
 * Provides a constraint layout that inflates a poster overlay into itself and exposes setters for
 * its progress bar, author, relative date, toolbar title and delete, save and share buttons.
 * Callers configure the card by calling these setters; they share only the binding created at
 * construction.
 */
package app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.extensions.formatRelativeDate
import app.extensions.inflate2
import app.ui.binding.PosterOverlayBinding

class DetailCardView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated once, when the view is built, and passed this view as parent; every setter writes
     * through this binding.
     */
    private val binding: PosterOverlayBinding = LayoutInflater.from(context).inflate2(this, true)

    fun setProgressVisible(visible: Boolean) {
        // GONE removes the bar from layout rather than only hiding it.
        binding.progressBar.visibility = if(visible) View.VISIBLE else View.GONE
    }

    fun setAuthor(author: String) {
        binding.authorName.text = author
    }

    fun setDate(date: Long?) {
        // A null date sets null text, which clears any earlier date.
        binding.dateText.text = date?.let { formatRelativeDate(it) }
    }

    fun setOnDelete(onDelete: () -> Unit) {
        // The delete button is shown only once a handler is given, and nothing here hides it
        // again.
        binding.buttonDelete.visibility = View.VISIBLE
        binding.buttonDelete.setOnClickListener { onDelete() }
    }

    fun setOnSave(onSave: () -> Unit) {
        binding.buttonSave.setOnClickListener { onSave() }
    }

    fun setOnShare(onShare: () -> Unit) {
        binding.buttonShare.setOnClickListener { onShare() }
    }
    fun setToolbarTitle(title: String) {
        binding.toolbarTitle.text = title
    }

}
