/*
 * Builds an IOException whose message is the file, then an optional " -> target", then an optional
 * ": detail".
 */
package app.error

import java.io.File
import java.io.IOException

class FileException(file: File, tofile: File?, detail: String?) :
    IOException(
        StringBuilder().run {
            append(file.toString())
            if (tofile != null) append(" -> $tofile")
            if (detail != null) append(": $detail")
            toString()
        })
