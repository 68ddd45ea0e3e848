// Stand-in for media3's NetworkTypeObserver: it tells a listener the network type.
package androidx.media3.common.util

class NetworkTypeObserver(val networkType: Int) {
    fun interface Listener {
        fun onNetworkTypeChanged(networkType: Int)
    }

    companion object {
        fun a(observer: NetworkTypeObserver, listener: Listener) = listener.onNetworkTypeChanged(observer.networkType)
    }
}
