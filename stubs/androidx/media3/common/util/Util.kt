// Stand-in for media3's Util: it hands a state to its consumer.
package androidx.media3.common.util

import c0.D
import c0.x_2

object Util {
    fun b(consumer: D, state: x_2) = consumer.a(state)
}
