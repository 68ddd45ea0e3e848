// Stand-in for Flutter's MethodChannel and MethodCall: a call travels as a MethodCall object.
package io.flutter.plugin.common

/**
 * Unlike Flutter, success(null) and notImplemented() send the same null reply, and argument()
 * throws when arguments are null.
 */
class MethodCall(@JvmField val method: String, @JvmField val arguments: Any?) {
    @Suppress("UNCHECKED_CAST")
    fun <T> argument(key: String): T? = (arguments as Map<*, *>)[key] as T?
}

class MethodChannel(private val messenger: BinaryMessenger, private val name: String) {
    interface Result {
        fun success(result: Any?)

        fun notImplemented()
    }

    fun interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    fun setMethodCallHandler(handler: MethodCallHandler) = messenger.setMessageHandler(name) { message, reply ->
        handler.onMethodCall(message as MethodCall, object : Result {
            override fun success(result: Any?) = reply.reply(result)

            override fun notImplemented() = reply.reply(null)
        })
    }
}
