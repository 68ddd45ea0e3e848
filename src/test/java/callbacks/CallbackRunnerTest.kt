/*
 * Runs CallbackRunner directly on the test thread and checks what each action visibly does. The
 * actions covered are a message posted to Dart on a pigeon channel, an activity finished with a
 * barcode result intent, ordered log entries and set membership, and bytes piped into a process.
 * Every runner is built from an action number, a target and a value. The stream case is the
 * exception: it takes a process and a stream.
 */
package callbacks

import H1.z_2
import Q0.b
import Q0.j_2
import Y0.f
import Y0.g_2
import Y0.h_2
import android.app.Activity
import android.graphics.ImageFormat
import app.launch
import com.google.zxing.ResultMetadataType
import m1.i_2
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CallbackRunnerTest {
    @Test
    fun javaScriptChannelMessageReachesDartOnlyForARegisteredChannel() {
        val messenger = launch().flutterEngine!!.dartExecutor.binaryMessenger
        val received = ArrayList<Any?>()
        // Records each message sent on the channel and replies with null so that the send
        // completes.
        messenger.setMessageHandler("dev.flutter.pigeon.webview_flutter_android.JavaScriptChannelFlutterApi.postMessage") { message, reply ->
            received.add(message)
            reply.reply(null)
        }
        val instances = z_2.Instances()
        val channel = z_2(z_2.Api(messenger, instances))
        // Before instances holds an entry for the channel object, running throws
        // IllegalStateException and nothing is sent.
        assertThrows(IllegalStateException::class.java) { CallbackRunner(1, channel, "lost").run() }
        assertTrue(received.isEmpty())
        instances[channel] = 5L
        CallbackRunner(1, channel, "hello").run()
        // Once instances maps the object to 5L, the message goes out as the list [5, "hello"].
        assertEquals(listOf(listOf(5L, "hello")), received)
    }

    @Test
    fun barcodeResultIsSetOnTheActivityBeforeTheManagerCloses() {
        // A 16x16 NV21 frame needs 16*16*3/2 = 384 bytes: a full-size luma plane plus chroma at
        // half the size.
        val frame = b.Source(b.Image(ByteArray(16 * 16 * 3 / 2), 16, 16), ImageFormat.NV21, 90)
        fun scan(result: b.Result, withImage: Boolean): Activity {
            val activity = launch()
            CallbackRunner(2, i_2(j_2(activity, withImage)), b(result, frame)).run()
            // Every scan must leave RESULT_OK and a finishing activity, with or without an image.
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            assertTrue(activity.isFinishing)
            return activity
        }
        val metadata = mapOf(
            ResultMetadataType.UPC_EAN_EXTENSION to 12, ResultMetadataType.ORIENTATION to 90, ResultMetadataType.ERROR_CORRECTION_LEVEL to "M",
            ResultMetadataType.BYTE_SEGMENTS to listOf(byteArrayOf(1), byteArrayOf(2))
        )
        // Each metadata entry becomes an extra named SCAN_RESULT_ plus the type's name.
        // UPC_EAN_EXTENSION 12 arrives as the string "12", while ORIENTATION stays an int, and
        // each byte segment gets its own numbered extra.
        val activity = scan(b.Result("text", byteArrayOf(9), "QR_CODE", metadata), true)
        val intent = shadowOf(activity).resultIntent
        assertEquals("text", intent.getStringExtra("SCAN_RESULT"))
        assertEquals("QR_CODE", intent.getStringExtra("SCAN_RESULT_FORMAT"))
        assertArrayEquals(byteArrayOf(9), intent.getByteArrayExtra("SCAN_RESULT_BYTES"))
        assertEquals("12", intent.getStringExtra("SCAN_RESULT_UPC_EAN_EXTENSION"))
        assertEquals(90, intent.getIntExtra("SCAN_RESULT_ORIENTATION", 0))
        assertEquals("M", intent.getStringExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL"))
        assertArrayEquals(byteArrayOf(1), intent.getByteArrayExtra("SCAN_RESULT_BYTE_SEGMENTS_0"))
        assertArrayEquals(byteArrayOf(2), intent.getByteArrayExtra("SCAN_RESULT_BYTE_SEGMENTS_1"))
        val image = File(intent.getStringExtra("SCAN_RESULT_IMAGE_PATH")!!)
        // The image is written as a file directly in the activity's cache directory.
        assertTrue(image.isFile && image.parentFile == activity.cacheDir)

        val plain = shadowOf(scan(b.Result("text", ByteArray(0), "EAN_13", null), false)).resultIntent
        // With empty raw bytes there is no bytes extra, and with withImage false there is no image
        // path extra.
        assertFalse(plain.hasExtra("SCAN_RESULT_BYTES") || plain.hasExtra("SCAN_RESULT_IMAGE_PATH"))
    }

    @Test
    fun listenerRegistryRunsStatesAndListenersInOrder() {
        val log = ArrayList<String>()
        val listener = h_2 { log.add("new") }
        val state = g_2(i_2(f(true)), { log.add("b, stored: " + (listener.f != null)) }, "key")
        CallbackRunner(6, listener, state).run()
        // The lambda given to g_2 runs first, while listener.f is still null. The listener's own
        // action runs second, and afterwards f holds the state.
        assertEquals(listOf("b, stored: false", "new"), log)
        assertSame(state, listener.f)

        val registry = Y0.j_2()
        @Suppress("UNCHECKED_CAST") val registered = registry.e as HashSet<h_2>
        @Suppress("UNCHECKED_CAST") val pending = registry.f as HashSet<h_2>
        @Suppress("UNCHECKED_CAST") val entries = registry.g as HashMap<Any?, Any?>
        registered.add(h_2 { log.add("earlier") })
        pending.add(listener)
        entries["key"] = "entry"
        log.clear()
        CallbackRunner(7, registry, listener).run()
        // The runner moves the listener from pending to registered and runs it before the one that
        // was already registered.
        assertEquals(listOf("new", "earlier"), log)
        assertTrue(listener in registered && listener !in pending)
        // With f(true) inside the listener's state, the entry under key survives the run.
        assertEquals("entry", entries["key"])

        listener.f = g_2(i_2(f(false)), {}, "key")
        CallbackRunner(7, registry, listener).run()
        // The same run with f(false) removes the entry under key.
        assertFalse(entries.containsKey("key"))
    }

    @Test
    fun streamReachesAProcesssStandardInput() {
        // cat echoes its standard input, so the bytes read back show that they reached the
        // process. The host needs a cat command.
        val process = ProcessBuilder("cat").start()
        CallbackRunner(process, "piped".byteInputStream()).run()
        // readBytes ends only at end of stream, so this line also needs the process's input closed
        // after the copy.
        assertEquals("piped", process.inputStream.readBytes().decodeToString())
    }
}
