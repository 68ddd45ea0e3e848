/*
 * Hosts the Flutter engine and connects the app's native code to Dart. onCreate sets a
 * TextureSurfaceController, tied to the engine's renderer, as the content view.
 * configureFlutterEngine adds the IP and preference plugins, serves the gallery channel and
 * registers the video_player view factory. A gallery call starts a loader in a coroutine on the
 * shared IO scope and returns at once. The loader's JSON then travels through two ResultCallbacks
 * back to Dart.
 */
package app

import android.content.Context
import android.os.Bundle
import androidx.media3.common.MediaItem
import app.gallery.AlbumLoadStarter
import app.gallery.FolderLoadStarter
import app.gallery.GalleryContext
import callbacks.PlayerCallbacks
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory
import iplookup.IpAddressPlugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import playerbase.MessengerHolder
import playerbase.PlatformSurfaceController
import preferences.PreferenceStore
import rendering.TextureSurfaceController
import results.ResultCallback
import videoplayer.PlatformVideoView
import videoplayer.PlatformViewEventListenerFactory
import videoplayer.PlayerViewArgs

class MainActivity : FlutterActivity() {
    /**
     * One scope serves all gallery loads. Nothing here cancels it, so a load keeps running after
     * the call that started it has returned.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // super.onCreate must run first, because it sets up the engine that flutterEngine!! reads
        // here.
        setContentView(TextureSurfaceController(this).apply { flutterRenderer = flutterEngine!!.renderer })
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        val messenger = flutterEngine.dartExecutor.binaryMessenger
        flutterEngine.plugins.add(IpAddressPlugin())
        flutterEngine.plugins.add(PreferenceStore())
        val gallery = GalleryContext(this)
        MethodChannel(messenger, "gallery").setMethodCallHandler { call, result ->
            // The loaders answer on the IO thread; the outer callback hands the answer to the main
            // thread, where the inner one answers Dart.
            val answer = ResultCallback(ResultCallback(result))
            // Adapts the loaders' callback type to the chain, so each JSON string enters the outer
            // ResultCallback.
            val callback = app.callback.ResultCallback { answer.deliver(it) }
            when (call.method) {
                "loadAlbum" -> scope.launch {
                    // An absent recursive argument reads as null, which the comparison turns into
                    // false.
                    val recursive = call.argument<Boolean>("recursive") == true
                    // A call without path throws inside the coroutine, so no answer reaches Dart.
                    AlbumLoadStarter(gallery, call.argument<String>("path")!!, recursive, callback).start()
                }
                "loadFolder" -> scope.launch {
                    FolderLoadStarter(gallery, call.argument<String>("path")!!, callback).start()
                }
                else -> result.notImplemented()
            }
        }
        // A video_player view plays the media URI given as its creation argument.
        flutterEngine.platformViewsController.registry.registerViewFactory("video_player", object : PlatformViewFactory() {
            override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
                val viewArgs = PlayerViewArgs(context, MessengerHolder(messenger), 1)
                // Building the factory creates the player, loads the item and prepares it. args
                // must be the URI string, or the cast throws.
                val factory = PlatformViewEventListenerFactory(
                    PlayerCallbacks(), MediaItem(args as String), PlatformSurfaceController(), null, viewArgs
                )
                return PlatformVideoView(context, factory.player)
            }
        })
    }
}
