// Stand-in for the Flutter engine's BasicMessageChannel: it sends a message on its name.
package io.flutter.plugin.common

class BasicMessageChannel(private val messenger: BinaryMessenger, private val name: String, val codec: Any, val taskQueue: Any?) {
    fun interface Reply {
        fun reply(reply: Any?)
    }

    fun send(message: Any?, callback: Reply) = messenger.send(name, message) { callback.reply(it) }
}
