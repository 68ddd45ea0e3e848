package rendering;

import android.content.Context;
import android.view.SurfaceView;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

import videoplayer.SurfaceCallback;

/**
 * The surface that Flutter's renderer draws into while a renderer is attached and not paused.
 */
public class TextureSurfaceController extends SurfaceView {

    public FlutterRenderer flutterRenderer;

    public boolean paused;

    public boolean surfaceAvailable;

    public TextureSurfaceController(Context context) {
        super(context);
        getHolder().addCallback(new SurfaceCallback(this, 2));
    }

    public void connectSurfaceToRenderer() {
        flutterRenderer.startRenderingToSurface(getHolder().getSurface());
    }
}
