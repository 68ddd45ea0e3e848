package results

import android.os.Handler
import android.os.Looper
import callbacks.CallbackRunner
import io.flutter.plugin.common.MethodChannel

/**
 * Hands a value to [delegate]: another ResultCallback gets it on the main thread (action 3), a
 * Flutter result answers with it.
 */
class ResultCallback(@JvmField val delegate: Any) {
    fun deliver(value: Any?) {
        if (delegate is ResultCallback) {
            Handler(Looper.getMainLooper()).post(CallbackRunner(3, this, value))
        } else {
            (delegate as MethodChannel.Result).success(value)
        }
    }
}
