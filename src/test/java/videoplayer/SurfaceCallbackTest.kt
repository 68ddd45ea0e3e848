/*
 * Checks SurfaceCallback in three uses: a player's video surface, a barcode view's preview size
 * and transform, and the Flutter renderer surface in the activity's content view. Each test either
 * takes the callback from the view's fake holder or constructs it. It then drives the surface
 * lifecycle methods by hand.
 */
package videoplayer

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.MediaItem
import app.launch
import callbacks.PlayerCallbacks
import com.journeyapps.barcodescanner.BarcodeView
import io.flutter.plugins.videoplayer.platformview.PlatformViewExoPlayerEventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSurfaceView
import playerbase.MessengerHolder
import playerbase.PlatformSurfaceController
import rendering.TextureSurfaceController

@RunWith(RobolectricTestRunner::class)
class SurfaceCallbackTest {
    /**
     * JUnit makes a new test instance per method, so each test gets its own launched activity.
     */
    private val activity = launch()

    // The platform may hand a null holder, which the Kotlin view of the callback forbids.
    @Suppress("UNCHECKED_CAST")
    private fun <T> nullHolder(): T = null as T

    /**
     * single() fails unless the view registered exactly one callback.
     */
    private fun callbackOf(view: SurfaceView) = shadowOf(view).fakeSurfaceHolder.callbacks.single() as SurfaceCallback

    @Test
    fun videoViewShowsThePlayerOnItsSurface() {
        val registry = activity.flutterEngine!!.platformViewsController.registry
        val created = registry.createView(activity, "video_player", 1, "file:///v.mp4") as PlatformVideoView
        assertEquals(0, created.kind)
        assertTrue(created.view is SurfaceView)

        val events = PlayerCallbacks()
        val args = PlayerViewArgs(activity, MessengerHolder(activity.flutterEngine!!.dartExecutor.binaryMessenger), 1)
        val player = PlatformViewEventListenerFactory(events, MediaItem("file:///v.mp4"), PlatformSurfaceController(), null, args).player
        // Wrapping a player in a PlatformVideoView makes the view the player's video surface view.
        assertSame(PlatformVideoView(activity, player).view, player.videoSurfaceView)
        assertEquals("file:///v.mp4", player.mediaItem!!.uri)
        assertTrue(player.prepared)
        // The listener added by the factory keeps the same events object that was passed in.
        assertSame(events, (player.listeners.single() as PlatformViewExoPlayerEventListener).events)

        // API 28's path: the holder's surface is set on create and cleared on destroy.
        val surface = Surface(SurfaceTexture(0))
        val holder = object : ShadowSurfaceView.FakeSurfaceHolder() {
            override fun getSurface() = surface
        }
        val callback = SurfaceCallback(player, 0)
        callback.surfaceCreated(holder)
        assertSame(surface, player.videoSurface)
        assertEquals(1L, player.position)
        callback.surfaceDestroyed(holder)
        assertNull(player.videoSurface)

        val wrapped = View(activity)
        // A PlatformVideoView that wraps a plain View still returns that view after dispose.
        PlatformVideoView(wrapped).apply { dispose() }.let { assertSame(wrapped, it.view) }
    }

    @Test
    fun barcodeSurfaceSizeDrivesThePreviewTransform() {
        // Laying the view out at 100x100 gives it a size, so the transform has something to divide
        // by.
        val view = BarcodeView(activity).apply { layout(0, 0, 100, 100) }
        val callback = callbackOf(view.surfaceView)
        // With a 100x100 view and a 200x100 surface, max(100/200, 100/100) = 1, so scaleX =
        // 200*1/100 = 2 and scaleY = 100*1/100 = 1.
        callback.surfaceChanged(view.surfaceView.holder, 0, 200, 100)
        assertEquals(200, view.surfaceSize.width)
        assertEquals(2f, view.surfaceView.scaleX)
        assertEquals(1f, view.surfaceView.scaleY)
        // A null holder leaves the stored size unchanged.
        callback.surfaceChanged(nullHolder(), 0, 50, 50)
        assertEquals(200, view.surfaceSize.width)
        callback.surfaceDestroyed(view.surfaceView.holder)
        // Destroying the surface clears the stored size.
        assertNull(view.surfaceSize)
    }

    @Test
    fun flutterSurfaceConnectsOnlyWithARendererAndNotPaused() {
        // The content view set in onCreate is the TextureSurfaceController.
        val controller = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as TextureSurfaceController
        val renderer = controller.flutterRenderer
        val callback = callbackOf(controller)
        val holder = controller.holder
        controller.paused = true
        callback.surfaceCreated(holder)
        callback.surfaceChanged(holder, 0, 30, 40)
        assertTrue(controller.surfaceAvailable)
        assertFalse(renderer.rendering)
        // While paused, create and change mark the surface available but start no rendering and
        // pass no size on.
        assertEquals(0, renderer.flutterJNI.width)

        controller.paused = false
        callback.surfaceCreated(holder)
        callback.surfaceChanged(holder, 0, 30, 40)
        assertTrue(renderer.rendering)
        // Unpaused, create connects the surface and change passes the 30x40 size to the renderer.
        assertEquals(40, renderer.flutterJNI.height)

        controller.paused = true
        callback.surfaceDestroyed(holder)
        assertFalse(controller.surfaceAvailable)
        // A destroy while paused clears availability but leaves rendering running; only an
        // unpaused destroy stops it.
        assertTrue(renderer.rendering)
        controller.paused = false
        callback.surfaceDestroyed(holder)
        assertFalse(renderer.rendering)

        controller.flutterRenderer = null
        callback.surfaceCreated(holder)
        callback.surfaceChanged(holder, 0, 1, 1)
        callback.surfaceDestroyed(holder)
        // With no renderer, all three callbacks run without throwing, and the surface ends
        // unavailable.
        assertFalse(controller.surfaceAvailable)
    }
}
