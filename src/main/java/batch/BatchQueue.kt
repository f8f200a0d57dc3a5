/*
 * Buffers items from enqueue in a bounded queue and releases them in batches on the batches
 * stream. ArrayBlockingQueue.offer returns false when all 1500 slots are full, so extra items are
 * dropped, and it throws NullPointerException for a null item.
 */
package batch

import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.BlockingQueue
import java.util.concurrent.TimeUnit

class BatchQueue {

    private val queue: BlockingQueue<Any?> = ArrayBlockingQueue(1500)

    /**
     * Read at each tick, so updateBatchSize takes effect from the next drain.
     */
    private var batchSize: Int = 204

    // Every 700 ms drains up to batchSize queued items and emits them unless the batch is empty.
    val batches: Observable<List<Any>> = Observable.interval(700, TimeUnit.MILLISECONDS)
        .map { drain(batchSize) }
        .filter { it.isNotEmpty() }
        .subscribeOn(Schedulers.io())

    private fun drain(max:Int): List<Any> {
        return mutableListOf<Any>().apply {
            for (i in 0 until max) {
                // poll returns null once the queue is empty, which ends the batch early.
                val x = queue.poll() ?: break
                add(x)
            }
        }
    }

    fun enqueue(chatMessage: Any?) {
        queue.offer(chatMessage)
    }

    fun updateBatchSize(size: Int) {
        batchSize = size
    }
}
