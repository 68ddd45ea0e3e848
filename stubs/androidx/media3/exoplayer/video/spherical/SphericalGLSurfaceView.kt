// Stand-in for media3's SphericalGLSurfaceView: it keeps the surface texture it is handed.
package androidx.media3.exoplayer.video.spherical

import android.graphics.SurfaceTexture

class SphericalGLSurfaceView {
    var surfaceTexture: SurfaceTexture? = null

    companion object {
        fun b(view: SphericalGLSurfaceView, texture: SurfaceTexture) {
            view.surfaceTexture = texture
        }
    }
}
