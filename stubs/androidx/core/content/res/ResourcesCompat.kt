// Stand-in for androidx.core's ResourcesCompat.FontCallback: it hands a loaded font to the callback.
package androidx.core.content.res

import android.graphics.Typeface

object ResourcesCompat {
    abstract class FontCallback {
        abstract fun onFontRetrieved(typeface: Typeface)

        companion object {
            fun a(callback: FontCallback, typeface: Typeface) = callback.onFontRetrieved(typeface)
        }
    }
}
