package playerbase;

/**
 * Surface control of a platform view player; the view's SurfaceView does that work itself.
 */
public final class PlatformSurfaceController {
}
