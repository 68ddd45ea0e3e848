// Stand-in for the video_player plugin's platform view listener.
package io.flutter.plugins.videoplayer.platformview

import androidx.media3.exoplayer.ExoPlayer
import callbacks.PlayerCallbacks
import io.flutter.plugins.videoplayer.ExoPlayerEventListener

class PlatformViewExoPlayerEventListener(player: ExoPlayer, events: PlayerCallbacks, val initialized: Boolean) :
    ExoPlayerEventListener(player, events)
