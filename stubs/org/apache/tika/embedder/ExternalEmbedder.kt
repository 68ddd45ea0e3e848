// Stand-in for Tika's ExternalEmbedder: its stream copy, which closes both ends when done.
package org.apache.tika.embedder

import java.io.InputStream
import java.io.OutputStream

object ExternalEmbedder {
    fun a(input: InputStream, output: OutputStream) {
        input.use { output.use { input.copyTo(output) } }
    }
}
