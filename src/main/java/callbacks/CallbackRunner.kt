/*
 * Runs one of twenty-four callbacks, chosen by an integer action code, and casts the stored target
 * and argument to the types that branch needs. If the code does not match the stored types, the
 * cast throws ClassCastException when run() is called. Most branches forward to a single static
 * helper. The larger ones relay a JavaScript channel message over a Flutter message channel, turn
 * a barcode scan into a result Intent, read an IP address from a JSON reply, or update listener
 * registries. Action 4 chains into action 5: it does the network work, then posts a fresh runner
 * that delivers the result through the plugin's handler.
 */
package callbacks

import H1.i_2
import H1.z_2

import Q0.b
import Q0.j_2

import Y0.g_2
import Y0.h_2

import iplookup.IpAddressPlugin
import iplookup.IpLookup

import results.ResultCallback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.graphics.YuvImage
import android.util.Log

import com.google.zxing.ResultMetadataType

import io.flutter.plugin.common.BasicMessageChannel

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.DispatchQueue
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend

import c0.D
import c0.x_2

import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet

import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

import org.apache.tika.embedder.ExternalEmbedder
import org.apache.tika.parser.external.ExternalParser
import org.apache.tika.pipes.async.AsyncProcessor
import org.apache.tika.pipes.pipesiterator.TotalCounter
import org.json.JSONObject

import v1.w_2

// Runs one of several posted callbacks, chosen by [action], on [target] and [argument].
class CallbackRunner(
    @JvmField val action: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    /**
     * Maps a process and its stream to action 22, with the stream stored as target and the process
     * as argument; branch 22 casts them back in that swapped order.
     */
    constructor(process: Process, inputStream: InputStream) : this(22, inputStream, process)

    /**
     * Only codes 0 to 22 have their own branch; every other value, negative ones included, falls
     * to the AsyncProcessor branch.
     */
    override fun run() {
        when (action) {
            0 -> ExternalEmbedder.a(target as InputStream, argument as OutputStream)
            1 -> {
                val reply = androidx.media3.common.text.a_2(12)
                val channel = target as z_2
                val api = channel.c
                // If no identifier is found, this throws before the message channel is created, so
                // nothing is sent.
                val identifier = api.b.e(channel)
                    ?: throw IllegalStateException("Could not find identifier for JavaScriptChannel.")
                val message = argument as String
                val codec = w_2()
                val messenger = api.a
                val messageChannel = BasicMessageChannel(
                    messenger,
                    "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannelFlutterApi.postMessage",
                    codec,
                    null
                )
                // The payload is a two-element list with the identifier first and the message
                // second.
                val list = Arrays.asList<Serializable>(identifier, message)
                messageChannel.send(ArrayList(list), i_2(reply, 6))
            }
            2 -> {
                val manager = (target as m1.i_2).b_3 as j_2
                val returnImagePath = manager.d
                val result = argument as b
                val activity = manager.a
                var imagePath: String? = null
                // The scan image is built and saved only when the manager's d flag is set;
                // otherwise imagePath stays null and the Intent gets no image path extra.
                if (returnImagePath) {
                    val sourceData = result.b
                    val rawImage = sourceData.a
                    val rect = Rect(0, 0, rawImage.b, rawImage.c)
                    val image = YuvImage(rawImage.a, sourceData.b, rawImage.b, rawImage.c, null)
                    val stream = ByteArrayOutputStream()
                    // The YUV frame is first encoded as JPEG at quality 90 over its full
                    // rectangle, because BitmapFactory cannot decode raw YUV data.
                    image.compressToJpeg(rect, 90, stream)
                    val bytes = stream.toByteArray()
                    val options = BitmapFactory.Options()
                    // A sample size of 2 halves each dimension when decoding, so a 640x480 frame
                    // becomes a 320x240 bitmap.
                    options.inSampleSize = 2
                    var bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
                    val rotation = sourceData.c
                    // A rotation of 0 skips the matrix step. Any other value, for example 90,
                    // produces a new bitmap turned by that many degrees.
                    if (rotation != 0) {
                        val matrix = Matrix()
                        matrix.postRotate(rotation.toFloat())
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
                    }
                    try {
                        // The file is created in the activity's cache directory with a generated
                        // name that starts with barcodeimage and ends in .jpg.
                        val file = File.createTempFile("barcodeimage", ".jpg", activity.cacheDir)
                        val fileOutputStream = FileOutputStream(file)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                        fileOutputStream.close()
                        imagePath = file.absolutePath
                    } catch (e: IOException) {
                        // When the file cannot be written, the scan result is still returned, only
                        // without SCAN_RESULT_IMAGE_PATH.
                        Log.w("j", "Unable to create temporary file and store bitmap! " + e)
                    }
                }
                val intent = Intent("com.google.zxing.client.android.SCAN")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                intent.putExtra("SCAN_RESULT", result.a.a)
                val rawResult = result.a
                intent.putExtra("SCAN_RESULT_FORMAT", rawResult.d.toString())
                val rawBytes = rawResult.b
                // Raw bytes are attached only when present and non-empty.
                if (rawBytes != null && rawBytes.size > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes)
                }
                val metadata = rawResult.e
                if (metadata != null) {
                    val extension = ResultMetadataType.UPC_EAN_EXTENSION
                    if (metadata.containsKey(extension)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata.get(extension).toString())
                    }
                    // The orientation metadata is read as any Number and passed on as an int.
                    val orientation = metadata.get(ResultMetadataType.ORIENTATION) as Number?
                    if (orientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.toInt())
                    }
                    val errorCorrectionLevel = metadata.get(ResultMetadataType.ERROR_CORRECTION_LEVEL) as String?
                    if (errorCorrectionLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", errorCorrectionLevel)
                    }
                    val segments = metadata.get(ResultMetadataType.BYTE_SEGMENTS) as Iterable<*>?
                    if (segments != null) {
                        // Each byte segment gets its own extra, numbered from 0, so two segments
                        // become SCAN_RESULT_BYTE_SEGMENTS_0 and SCAN_RESULT_BYTE_SEGMENTS_1.
                        var index = 0
                        for (segment in segments) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + index, segment as ByteArray)
                            index++
                        }
                    }
                }
                if (imagePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", imagePath)
                }
                // The result is set on the activity before manager.a() is called.
                activity.setResult(Activity.RESULT_OK, intent)
                manager.a()
            }
            // The target's delegate receives the argument, not the target itself.
            3 -> ((target as ResultCallback).delegate as ResultCallback).deliver(argument)
            4 -> {
                val plugin = target as IpAddressPlugin
                val activity = plugin.binding.activity
                val lookup = IpLookup(activity)
                var ip: String? = null
                var connection: HttpsURLConnection? = null
                try {
                    val url = lookup.url
                    // The URL comes from IpLookup, and the cast requires an HTTPS URL; any other
                    // scheme throws here and is caught below, which leaves ip null.
                    connection = URL(url).openConnection() as HttpsURLConnection
                    connection.requestMethod = "GET"
                    // Read and connect timeouts are both 60000 ms, so a stalled server can hold
                    // this thread for up to a minute per phase.
                    connection.readTimeout = 60000
                    connection.connectTimeout = 60000
                    connection.sslSocketFactory = SSLSocketFactory.getDefault() as SSLSocketFactory
                    connection.doInput = true
                    // Any status other than 200 skips reading the body, so ip stays null.
                    if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                        connection.connect()
                        val inputStream = connection.inputStream
                        val reader = BufferedReader(InputStreamReader(inputStream, "utf-8"))
                        val builder = StringBuilder()
                        var line = reader.readLine()
                        while (line != null) {
                            builder.append(line)
                            // Lines are rejoined with CRLF; JSONObject ignores the trailing
                            // whitespace when parsing.
                            builder.append("\r\n")
                            line = reader.readLine()
                        }
                        reader.close()
                        inputStream.close()
                        // If the reply is not JSON or has no "ip" string, this throws, and the
                        // catch leaves ip null.
                        ip = JSONObject(builder.toString()).getString("ip")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // The connection is released on every path, including after a caught failure.
                    connection?.disconnect()
                }
                val handler = plugin.handler
                val callback = argument as ResultCallback
                // Delivery happens through action 5 on the plugin's handler, so the callback runs
                // on that handler's thread rather than the one that did the network call. It may
                // receive null.
                handler.post(CallbackRunner(5, callback, ip))
            }
            5 -> (target as ResultCallback).deliver(argument as String?)
            6 -> {
                val listener = target as h_2
                val state = argument as g_2
                // The state's b runnable runs before the state is stored on the listener, and the
                // listener's e runnable runs only after it is stored.
                state.b.run()
                listener.f = state
                listener.e.run()
            }
            7 -> {
                val registry = target as Y0.j_2
                val listener = argument as h_2
                // All registry changes and notifications below happen while holding the registry's
                // lock.
                synchronized(registry) {
                    // The snapshot is taken before the listener is added. A new listener is
                    // therefore notified once by the first call below, while one already in e is
                    // notified twice.
                    val previous = HashSet(registry.e as HashSet<h_2>)
                    (registry.f as HashSet<h_2>).remove(listener)
                    (registry.e as HashSet<h_2>).add(listener)
                    val state = listener.f
                    val holder = state?.a
                    // The g map entry is removed only when the listener has no state, no holder,
                    // or a holder whose j() returns false. With no state, the key is null and
                    // nothing is removed.
                    if (state == null || holder == null || !(holder.b_3 as Y0.f).j()) {
                        if (listener.f?.a() != null) {
                            (registry.g as HashMap<Any?, Any?>).remove(listener.f?.a())
                        }
                    }
                    registry.e(listener)
                    // Every listener that was in e before this call is notified after the moved
                    // one.
                    for (other in previous) {
                        registry.e(other)
                    }
                }
            }
            8 -> ResourcesCompat.FontCallback.a(target as ResourcesCompat.FontCallback, argument as Typeface)
            9 -> DispatchQueue.a(target as DispatchQueue, argument as Runnable)
            10 -> SimpleBasePlayer.p(target as SimpleBasePlayer, argument as x_2)
            11 -> NetworkTypeObserver.a(target as NetworkTypeObserver, argument as NetworkTypeObserver.Listener)
            12 -> Util.b(target as D, argument as x_2)
            13 -> AudioRendererEventListener.EventDispatcher.l(
                target as AudioRendererEventListener.EventDispatcher,
                argument as String
            )
            14 -> DefaultAudioSink.b(target as AudioSink.Listener, argument as AudioSink.AudioTrackConfig)
            15 -> SphericalGLSurfaceView.b(target as SphericalGLSurfaceView, argument as SurfaceTexture)
            16 -> ProfileInstallerInitializer.a(target as ProfileInstallerInitializer, argument as Context)
            17 -> {
                val splitInfos = argument as ArrayList<*>
                ExtensionEmbeddingBackend.SplitListenerWrapper.a(
                    target as ExtensionEmbeddingBackend.SplitListenerWrapper,
                    splitInfos
                )
            }
            18 -> SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a(
                target as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper,
                argument as WindowLayoutInfo
            )
            19 -> FragmentStrictMode.b(target as FragmentStrictMode.Policy, argument as Violation)
            20 -> FragmentStrictMode.a(target as String, argument as Violation)
            21 -> (target as h2.h_2).B(argument as i2.b)
            22 -> ExternalParser.b(argument as Process, target as InputStream)
            else -> AsyncProcessor.a(target as AsyncProcessor, argument as TotalCounter)
        }
    }
}
