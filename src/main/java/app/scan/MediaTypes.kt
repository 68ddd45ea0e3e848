package app.scan

import java.io.File

object MediaTypes {
    /**
     * Extension to Android's MediaFile type code: 21..30 and 200 are video, 31..36 images.
     */
    val typeMap: Map<String, Int> = mapOf(
        "MP4" to 21, "M4V" to 22, "3GP" to 23, "3GPP" to 23, "3G2" to 24, "3GPP2" to 24,
        "WMV" to 25, "ASF" to 26, "MKV" to 27, "TS" to 28, "AVI" to 29, "WEBM" to 30,
        "MPG" to 200, "MPEG" to 200,
        "JPG" to 31, "JPEG" to 31, "GIF" to 32, "PNG" to 33, "BMP" to 34, "WBMP" to 35, "WEBP" to 36
    )

    // The upper-case text after the last dot of the file's name, "" when there is none.
    fun extensionOf(path: String): String = File(path).name.substringAfterLast('.', "").uppercase()
}
