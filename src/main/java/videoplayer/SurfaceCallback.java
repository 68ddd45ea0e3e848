/*
 * Forwards SurfaceHolder lifecycle events to one of three targets, chosen by kind.
 * PlatformVideoView creates kind 0 with its ExoPlayer on API 28. The target is cast inside each
 * callback, so the kind and the target's type must match from construction on, or a
 * ClassCastException follows. For the player and Flutter targets, created, changed and destroyed
 * attach, resize and detach the surface. For the barcode target, only the surface size is tracked.
 */
package videoplayer;

import scanner.ScannerView;
import scanner.Size;

import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.journeyapps.barcodescanner.BarcodeView;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

import rendering.TextureSurfaceController;

// kind 0: video player surface, kind 1: barcode view, any other kind: Flutter surface controller
public final class SurfaceCallback implements SurfaceHolder.Callback {

    /**
     * Selects the branch in every callback and fixes the type that target is cast to.
     */
    public final int kind;

    /**
     * ExoPlayer, BarcodeView or TextureSurfaceController, matching kind.
     */
    public final Object target;

    public SurfaceCallback(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    private final void handleSurface(SurfaceHolder holder) {
    }

    private final void applySurfaceSize(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                // The player follows size changes itself, so nothing is done here.
                break;
            case 1:
                // A null holder is only logged; the stored size stays as it was.
                if (holder == null) {
                    Log.e("f", "*** WARNING *** surfaceChanged() gave us a null surface!");
                    break;
                } else {
                    // Storing the new size before updatePreviewTransform lets the transform use
                    // it, for example 1080 by 1920.
                    Size size = new Size(width, height);
                    ScannerView barcodeView = (BarcodeView) obj;
                    barcodeView.surfaceSize = size;
                    barcodeView.updatePreviewTransform();
                    return;
                }
            default:
                TextureSurfaceController controller = (TextureSurfaceController) obj;
                FlutterRenderer renderer = controller.flutterRenderer;
                // Nothing reaches the renderer while it is missing or the controller is paused.
                if (renderer == null || controller.paused) {
                    return;
                }
                if (renderer != null) {
                    // Passes the new width and height through the renderer's JNI bridge.
                    renderer.flutterJNI.onSurfaceChanged(width, height);
                    return;
                }
                throw new IllegalStateException("changeSurfaceSize() should only be called when flutterRenderer is non-null.");
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                // Attaches the new surface to the player, then seeks to position 1 ms.
                Surface surface = holder.getSurface();
                Player player = (ExoPlayer) obj;
                player.setVideoSurface(surface);
                player.seekTo(1L);
                return;
            case 1:
                // The barcode view needs no action on creation; its size arrives in
                // surfaceChanged.
                return;
            default:
                TextureSurfaceController controller = (TextureSurfaceController) obj;
                // The flag is set before the check, so availability is recorded even when no
                // renderer is connected.
                controller.surfaceAvailable = true;
                if (controller.flutterRenderer != null && !controller.paused) {
                    controller.connectSurfaceToRenderer();
                    return;
                }
                return;
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((ExoPlayer) obj).setVideoSurface(null);
                return;
            case 1:
                ((BarcodeView) obj).surfaceSize = null;
                return;
            default:
                TextureSurfaceController controller = (TextureSurfaceController) obj;
                // Availability is cleared first, whether or not rendering stops.
                controller.surfaceAvailable = false;
                // Rendering is stopped only when a renderer is present and not paused, mirroring
                // the connect condition in surfaceCreated.
                boolean shouldDisconnect = (controller.flutterRenderer != null && !controller.paused);
                if (shouldDisconnect) {
                    if (controller.flutterRenderer != null) {
                        controller.flutterRenderer.stopRenderingToSurface();
                        return;
                    } else {
                        throw new IllegalStateException("disconnectSurfaceFromRenderer() should only be called when flutterRenderer is non-null.");
                    }
                } else {
                    return;
                }
        }
    }
}
