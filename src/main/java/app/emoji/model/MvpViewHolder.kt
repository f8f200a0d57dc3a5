package app.emoji.model

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import moxy.MvpDelegate

abstract class MvpViewHolder internal constructor(private val parentDelegate: MvpDelegate<*>, itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    private var delegate: MvpDelegate<*>? = null

    protected abstract fun getDelegateTag(): String?

    protected fun attachDelegate() {
        getOrCreateDelegate()?.let { it.onCreate(); it.onAttach() }
    }

    /**
     * A new item is bound: its delegate, with the presenters it provides, is built under the new
     * tag.
     */
    protected open fun onItemChanged() {
        attachDelegate()
    }

    protected fun detachDelegate() {
        // Clearing the field makes the next attach build a fresh delegate.
        getOrCreateDelegate()?.let { it.onSaveInstanceState(); it.onDetach(); it.onDestroy(); delegate = null }
    }

    /**
     * A null tag makes attach and detach do nothing. Otherwise one delegate is built per binding
     * and linked to the parent under that tag.
     */
    private fun getOrCreateDelegate(): MvpDelegate<*>? {
        if (getDelegateTag() == null) return null

        if (delegate == null) {
            delegate = MvpDelegate(this)
            delegate!!.setParentDelegate(parentDelegate, getDelegateTag())
        }
        return delegate
    }
}
