// Stand-in for media3's SimpleBasePlayer: it keeps the state it is handed.
package androidx.media3.common

import c0.x_2

open class SimpleBasePlayer {
    var state: x_2? = null

    companion object {
        fun p(player: SimpleBasePlayer, state: x_2) {
            player.state = state
        }
    }
}
