/*
 * The constructor stores events first, then creates, loads and prepares the player. Only after
 * that does it ask the subclass for a listener, passing it the player and the surface producer.
 */
package playerbase;

import callbacks.PlayerCallbacks;

import videoplayer.PlayerViewArgs;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import io.flutter.plugins.videoplayer.ExoPlayerEventListener;
import io.flutter.view.TextureRegistry;

/**
 * Builds a prepared player for the media item; the subclass supplies its event listener.
 */
public abstract class ExoPlayerEventFactory {

    protected final PlayerCallbacks events;

    public final ExoPlayer player;

    public ExoPlayerEventFactory(PlayerCallbacks events, MediaItem mediaItem, PlatformSurfaceController surfaceController, TextureRegistry.SurfaceProducer surfaceProducer, PlayerViewArgs args) {
        this.events = events;
        this.player = new ExoPlayer(args.context);
        player.setMediaItem(mediaItem);
        player.prepare();
        // This overridable call runs before a subclass's constructor body, so the subclass's own
        // fields are still unset here. Only events, set above, and the arguments are ready.
        player.addListener(createEventListener(player, surfaceProducer));
    }

    public abstract ExoPlayerEventListener createEventListener(ExoPlayer player, TextureRegistry.SurfaceProducer producer);
}
