package app

import android.os.Looper
import io.flutter.plugin.common.MethodCall
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

// Plays Dart's part: sends a method call on the activity's channel and runs the main looper until
// the answer comes back.
fun MainActivity.call(channel: String, method: String, args: Any? = null): Any? {
    var answer: Any? = null
    var answered = false
    flutterEngine!!.dartExecutor.binaryMessenger.send(channel, MethodCall(method, args)) {
        answer = it
        answered = true
    }
    val end = System.currentTimeMillis() + 30_000
    while (!answered) {
        check(System.currentTimeMillis() < end) { "no answer to $method on $channel" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    return answer
}
