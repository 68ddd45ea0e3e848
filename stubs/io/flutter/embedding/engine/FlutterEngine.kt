// Stand-in for the Flutter engine: one messenger between Dart and the plugins, a renderer, the
// plugin list and the platform view registry. It runs no Dart.
package io.flutter.embedding.engine

import android.app.Activity
import android.content.Context
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.embedding.engine.renderer.FlutterRenderer
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory
import java.util.concurrent.ConcurrentHashMap

/**
 * Any message sent on this messenger goes straight to the handler registered for the same channel
 * in this process, synchronously, whereas Flutter's engine sends it to Dart. Plugins here get the
 * activity whenever the context is one.
 */
class FlutterEngine(private val context: Context) {
    val dartExecutor = DartExecutor()
    val renderer = FlutterRenderer()
    val plugins = Plugins()
    val platformViewsController = PlatformViewsController()

    class DartExecutor {
        // Each message goes to the handler set on its channel, and its answer back to the sender.
        val binaryMessenger: BinaryMessenger = object : BinaryMessenger {
            private val handlers = ConcurrentHashMap<String, BinaryMessenger.BinaryMessageHandler>()

            override fun send(channel: String, message: Any?, callback: BinaryMessenger.BinaryReply?) {
                handlers[channel]?.onMessage(message) { callback?.reply(it) }
            }

            override fun setMessageHandler(channel: String, handler: BinaryMessenger.BinaryMessageHandler) {
                handlers[channel] = handler
            }
        }
    }

    inner class Plugins {
        fun add(plugin: FlutterPlugin) {
            plugin.onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(context.applicationContext, dartExecutor.binaryMessenger))
            if (plugin is ActivityAware && context is Activity) plugin.onAttachedToActivity(ActivityPluginBinding(context))
        }
    }

    class PlatformViewsController {
        val registry = Registry()
    }

    class Registry {
        private val factories = ConcurrentHashMap<String, PlatformViewFactory>()

        fun registerViewFactory(viewType: String, factory: PlatformViewFactory) = factories.putIfAbsent(viewType, factory) == null

        fun createView(context: Context, viewType: String, viewId: Int, args: Any?): PlatformView =
            factories.getValue(viewType).create(context, viewId, args)
    }
}
