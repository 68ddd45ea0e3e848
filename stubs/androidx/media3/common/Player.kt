// Stand-in for media3's Player: a surface to show video on, and a position to seek to.
package androidx.media3.common

import android.view.Surface

interface Player {
    interface Listener

    var videoSurface: Surface?

    fun seekTo(positionMs: Long)
}
