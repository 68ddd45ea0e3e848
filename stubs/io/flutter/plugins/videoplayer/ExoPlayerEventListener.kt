// Stand-in for the video_player plugin's player listener: it keeps the player and the events' sink.
package io.flutter.plugins.videoplayer

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import callbacks.PlayerCallbacks

abstract class ExoPlayerEventListener(val player: ExoPlayer, val events: PlayerCallbacks) : Player.Listener
