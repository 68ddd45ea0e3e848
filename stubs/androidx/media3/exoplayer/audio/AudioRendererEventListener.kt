// Stand-in for media3's AudioRendererEventListener and its dispatcher.
package androidx.media3.exoplayer.audio

/**
 * Dispatches synchronously; media3's dispatcher posts to its handler.
 */
fun interface AudioRendererEventListener {
    fun onAudioDecoderReleased(decoderName: String)

    class EventDispatcher(val listener: AudioRendererEventListener) {
        companion object {
            fun l(dispatcher: EventDispatcher, decoderName: String) = dispatcher.listener.onAudioDecoderReleased(decoderName)
        }
    }
}
