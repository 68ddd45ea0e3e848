// Stand-in for media3's ExoPlayer: a plain player that keeps its surface, view, position, media
// item and listeners. It decodes nothing.
package androidx.media3.exoplayer

import android.content.Context
import android.view.Surface
import android.view.SurfaceView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player

class ExoPlayer(val context: Context) : Player {
    override var videoSurface: Surface? = null
    var videoSurfaceView: SurfaceView? = null
    var mediaItem: MediaItem? = null
    var position = 0L
    var prepared = false
    val listeners = ArrayList<Player.Listener>()

    override fun seekTo(positionMs: Long) {
        position = positionMs
    }

    fun prepare() {
        prepared = true
    }

    fun addListener(listener: Player.Listener) = listeners.add(listener)
}
