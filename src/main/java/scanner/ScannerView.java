package scanner;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import videoplayer.SurfaceCallback;

/**
 * Shows the camera preview in a SurfaceView, scaled to fill the view.
 */
public class ScannerView extends FrameLayout {

    public static final int ID = View.generateViewId();

    public final SurfaceView surfaceView;

    public Size surfaceSize;

    public ScannerView(Context context) {
        super(context);
        surfaceView = new SurfaceView(context);
        surfaceView.setId(ID);
        surfaceView.getHolder().addCallback(new SurfaceCallback(this, 1));
        addView(surfaceView);
    }

    // Scales the preview so that it fills the view, keeping its aspect ratio.
    public void updatePreviewTransform() {
        if (surfaceSize == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.max((float) getWidth() / surfaceSize.width, (float) getHeight() / surfaceSize.height);
        surfaceView.setScaleX(surfaceSize.width * scale / getWidth());
        surfaceView.setScaleY(surfaceSize.height * scale / getHeight());
    }
}
