// Stand-in for media3's AudioSink and DefaultAudioSink: the sink tells its listener of a new track.
package androidx.media3.exoplayer.audio

interface AudioSink {
    fun interface Listener {
        fun onAudioTrackInitialized(config: AudioTrackConfig)
    }

    class AudioTrackConfig
}

class DefaultAudioSink {
    companion object {
        fun b(listener: AudioSink.Listener, config: AudioSink.AudioTrackConfig) = listener.onAudioTrackInitialized(config)
    }
}
