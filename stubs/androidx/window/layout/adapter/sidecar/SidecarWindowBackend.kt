// Stand-in for androidx.window's sidecar callback wrapper: it hands a layout to its consumer.
package androidx.window.layout.adapter.sidecar

import androidx.window.layout.WindowLayoutInfo
import java.util.function.Consumer

object SidecarWindowBackend {
    class WindowLayoutChangeCallbackWrapper(val consumer: Consumer<WindowLayoutInfo>) {
        companion object {
            fun a(wrapper: WindowLayoutChangeCallbackWrapper, info: WindowLayoutInfo) = wrapper.consumer.accept(info)
        }
    }
}
