// Stand-in for androidx.lifecycle's DispatchQueue: it queues the runnable it is handed.
package androidx.lifecycle

class DispatchQueue {
    val queue = ArrayDeque<Runnable>()

    companion object {
        fun a(dispatchQueue: DispatchQueue, runnable: Runnable) = dispatchQueue.queue.addLast(runnable)
    }
}
