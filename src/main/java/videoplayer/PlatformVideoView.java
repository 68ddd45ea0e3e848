/*
 * Wraps a view so Flutter can embed it as a platform view. Kind 0 builds a SurfaceView and wires
 * it to an ExoPlayer. Kind 1 holds a view passed in by the caller. Only kind 0 releases anything
 * on dispose.
 */
package videoplayer;

import android.content.Context;
import android.os.Build;
import android.view.SurfaceView;
import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;

import io.flutter.plugin.platform.PlatformView;

public final class PlatformVideoView implements PlatformView {

    /**
     * 0 marks a SurfaceView built by this class; 1 marks a view supplied by the caller.
     */
    public final int kind;

    public final View view;

    public PlatformVideoView(Context context, final ExoPlayer player) {
        this.kind = 0;
        this.view = new SurfaceView(context);
        final int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt == Build.VERSION_CODES.P) {
            // API 28 attaches the surface through a holder callback instead of the surface view
            ((SurfaceView) this.view).getHolder().addCallback(new SurfaceCallback(player, 0));
        } else {
            // On API 25 and below, the surface is layered as a media overlay.
            if (sdkInt <= Build.VERSION_CODES.N_MR1) {
                ((SurfaceView) this.view).setZOrderMediaOverlay(true);
            }
            // Versions other than 28 hand the whole SurfaceView to the player, which then follows
            // its surface itself.
            player.setVideoSurfaceView((SurfaceView) this.view);
        }
    }

    public PlatformVideoView(View view) {
        this.kind = 1;
        this.view = view;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                ((SurfaceView) this.view).getHolder().getSurface().release();
                break;
            default:
                return;
        }
    }

    @Override
    public final View getView() {
        switch (this.kind) {
            case 0:
                return this.view;
            default:
                return this.view;
        }
    }

    private final void setup() {
    }
}
