// Stand-in for the barcode scanner's obfuscated capture manager (j_2) and decode result (b).
package Q0

import android.app.Activity
import com.google.zxing.ResultMetadataType

// The manager of [a]'s capture; [d] asks for the frame's JPEG path. a() closes the activity.
class j_2(val a: Activity, val d: Boolean) {
    fun a() = a.finish()
}

class b(val a: Result, val b: Source) {
    // zxing's Result: text, raw bytes, format and metadata.
    class Result(val a: String, val b: ByteArray?, val d: Any, val e: Map<ResultMetadataType, Any>?)

    // The camera frame, its image format and its rotation.
    class Source(val a: Image, val b: Int, val c: Int)

    class Image(val a: ByteArray, val b: Int, val c: Int)
}
