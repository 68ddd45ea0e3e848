// Stand-in for the webview plugin's obfuscated JavaScript channel (z_2) and its reply relay (i_2).
package H1

import androidx.media3.common.text.a_2
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import java.util.IdentityHashMap

class z_2(val c: Api) {
    // The pigeon API: its messenger, and the identifiers of the registered channels.
    class Api(val a: BinaryMessenger, val b: Instances)

    class Instances : IdentityHashMap<Any, Long>() {
        fun e(instance: Any): Long? = get(instance)
    }
}

class i_2(private val sink: a_2, val kind: Int) : BasicMessageChannel.Reply {
    override fun reply(reply: Any?) {
        sink.reply = reply
    }
}
