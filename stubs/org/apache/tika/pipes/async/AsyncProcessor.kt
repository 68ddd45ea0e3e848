// Stand-in for Tika's AsyncProcessor: it keeps the counter it is handed.
package org.apache.tika.pipes.async

import org.apache.tika.pipes.pipesiterator.TotalCounter

class AsyncProcessor {
    var totalCounter: TotalCounter? = null

    companion object {
        fun a(processor: AsyncProcessor, counter: TotalCounter) {
            processor.totalCounter = counter
        }
    }
}
