/*
 * Reorders list components by vertical drag and reports a finished move to the listener only after
 * the finger is lifted. onMove rewrites the adapter's list and pushes into moveRelay an event
 * naming the moved component and the one it now follows. onTouch feeds press and lift states into
 * actionRelay. bind joins both streams and delivers on the main thread, so it has to run before
 * moves are reported; dispose ends that subscription.
 */
package app.cards.move

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import app.item.AbstractComponent
import np.ChatSearchDelegates as ComponentsAdapter
import io.reactivex.Observable
import com.jakewharton.rxrelay2.PublishRelay

/**
 * Drag runs only up and down; with swipe flags 0 no swipe gesture starts, so onSwiped has nothing
 * to handle.
 */
class ComponentDragCallback(
    private val onComponentMoveListener: (fromPosition: Long, fromType: String, toPosition: Long, toType: String) -> Unit,
) : ItemTouchHelper.SimpleCallback(
    ItemTouchHelper.UP or ItemTouchHelper.DOWN,
    0,
), View.OnTouchListener {
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * true marks a finger lift, false a press or the reset after a move is reported.
     */
    private val actionRelay = PublishRelay.create<Boolean>()
    private val moveRelay = PublishRelay.create<ComponentMoveEvent>()
    /**
     * Every move event waits for the next touch action; the listener fires only when that action
     * is a lift.
     */
    fun bind() {
        //  bind to card movement events
        moveRelay.switchMap { wasMoved: ComponentMoveEvent ->
            actionRelay.distinctUntilChanged().filter { it }.take(1)
                .map { action: Boolean -> wasMoved.copy(isActionUp = action) }
        }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = timber.log.Timber.Forest::e,
                onNext = { event: ComponentMoveEvent ->
                    // The finger was lifted after a move: report it and reset the touch state
                    if (event.isActionUp) {
                        // switchMap keeps only the latest move event, so a drag across several
                        // positions reports one move, taken from the last onMove step.
                        onComponentMoveListener(event.componentId, event.componentType, event.afterId, event.afterType)
                        actionRelay.accept(false)
                    }
                },
            ).addTo(disposables)
    }

    fun dispose() {
        // clear disposes the subscription but leaves the container usable, so bind can be called
        // again later.
        disposables.clear()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN ->
                actionRelay.accept(false)

            MotionEvent.ACTION_UP -> actionRelay.accept(true)
        }
        // Returning false leaves the touch unconsumed, so the view and the drag handling still
        // receive it.
        return false
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        val adapter = recyclerView.adapter as ComponentsAdapter

        val fromPosition = viewHolder.bindingAdapterPosition
        val toPosition = target.bindingAdapterPosition

        // Update the backing data source with the new order
        val mutableList = adapter.items!!.toMutableList()
        // Example: moving from 3 to 1 turns [A, B, C, D] into [A, D, B, C], and A becomes the
        // preceding anchor below.
        val attachment = mutableList.removeAt(fromPosition) as AbstractComponent
        mutableList.add(toPosition, attachment)

        val currentComp = attachment.id
        val currentCount = attachment.type

        // At position 0 nothing precedes the moved component, so -1L is sent as the anchor id.
        val beforeComp = if (toPosition == 0) -1L else (mutableList[toPosition-1] as AbstractComponent).id
        val beforeType = if (toPosition == 0) "" else (mutableList[toPosition-1] as AbstractComponent).type

        // Emitted before submitList; bind holds it until the next lift arrives.
        moveRelay.accept(ComponentMoveEvent(
            currentComp,
            currentCount,
            beforeComp,
            beforeType,
        ))

        adapter.submitList(mutableList)

        timber.log.Timber.d("Item moved from $fromPosition to $toPosition")

        // true tells ItemTouchHelper the move was accepted.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    data class ComponentMoveEvent(
        val componentId: Long,
        val componentType: String,
        val afterId: Long,
        val afterType: String,

        val isActionUp: Boolean = false,
    )
}
