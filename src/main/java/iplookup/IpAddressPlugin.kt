/*
 * Answers getIpAddress on the ip_address channel, which is registered when the plugin attaches to
 * the engine. The activity binding it keeps arrives separately, when an activity attaches. Each
 * call hands the plugin and a ResultCallback around the Flutter result to a CallbackRunner on a
 * new thread. Any other method is answered notImplemented at once.
 */
package iplookup

import android.os.Handler
import android.os.Looper
import callbacks.CallbackRunner
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import results.ResultCallback

class IpAddressPlugin : FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler {
    lateinit var binding: ActivityPluginBinding
    val handler = Handler(Looper.getMainLooper())

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) =
        MethodChannel(binding.binaryMessenger, "ip_address").setMethodCallHandler(this)

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        this.binding = binding
    }

    // The lookup runs on its own thread and answers on the main thread.
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "getIpAddress") {
            Thread(CallbackRunner(4, this, ResultCallback(result))).start()
        } else {
            result.notImplemented()
        }
    }
}
