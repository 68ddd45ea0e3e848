// Stand-in for Flutter's TextureRegistry.
package io.flutter.view

interface TextureRegistry {
    interface SurfaceProducer
}
