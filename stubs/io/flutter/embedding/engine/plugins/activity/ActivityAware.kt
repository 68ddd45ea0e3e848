// Stand-in for Flutter's ActivityAware and ActivityPluginBinding.
package io.flutter.embedding.engine.plugins.activity

import android.app.Activity

interface ActivityAware {
    fun onAttachedToActivity(binding: ActivityPluginBinding)
}

class ActivityPluginBinding(val activity: Activity)
