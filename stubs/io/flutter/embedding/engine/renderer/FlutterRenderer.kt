// Stand-in for Flutter's renderer: it keeps the surface it renders to and the surface's size.
package io.flutter.embedding.engine.renderer

import android.view.Surface

class FlutterRenderer {
    @JvmField val flutterJNI = Jni()
    var surface: Surface? = null
    var rendering = false

    fun startRenderingToSurface(surface: Surface?) {
        this.surface = surface
        rendering = true
    }

    fun stopRenderingToSurface() {
        surface = null
        rendering = false
    }

    class Jni {
        var width = 0
        var height = 0

        fun onSurfaceChanged(width: Int, height: Int) {
            this.width = width
            this.height = height
        }
    }
}
