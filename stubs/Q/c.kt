// Stand-in for an obfuscated basic message channel: it sends a message on its name.
package Q

import io.flutter.plugin.common.BinaryMessenger

class c(private val messenger: BinaryMessenger, private val name: String, val codec: Any, val taskQueue: Any?) {
    fun m(message: Any?, reply: BinaryMessenger.BinaryReply) = messenger.send(name, message, reply)
}
