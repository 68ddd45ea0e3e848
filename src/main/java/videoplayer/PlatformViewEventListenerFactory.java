/*
 * Supplies the event listener for players shown through a platform view. All constructor arguments
 * go to ExoPlayerEventFactory, and its inherited events field feeds the listener built here.
 */
package videoplayer;

import callbacks.PlayerCallbacks;

import playerbase.ExoPlayerEventFactory;
import playerbase.PlatformSurfaceController;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import io.flutter.plugins.videoplayer.ExoPlayerEventListener;
import io.flutter.plugins.videoplayer.platformview.PlatformViewExoPlayerEventListener;
import io.flutter.view.TextureRegistry;

public final class PlatformViewEventListenerFactory extends ExoPlayerEventFactory {
    @Override
    public final ExoPlayerEventListener createEventListener(ExoPlayer player, TextureRegistry.SurfaceProducer producer) {
        // The listener is built from the player and the inherited events field only; the surface
        // producer passed in plays no part in it.
        return new PlatformViewExoPlayerEventListener(player, events, false);
    }

    /**
     * Passes every argument through unchanged to ExoPlayerEventFactory.
     */
    public PlatformViewEventListenerFactory(PlayerCallbacks playerCallbacks, MediaItem mediaItem, PlatformSurfaceController surfaceController, TextureRegistry.SurfaceProducer surfaceProducer, PlayerViewArgs args) {
        super(playerCallbacks, mediaItem, surfaceController, surfaceProducer, args);
    }
}
