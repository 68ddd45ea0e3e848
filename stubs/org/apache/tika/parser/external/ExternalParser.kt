// Stand-in for Tika's ExternalParser: it feeds a stream to a process's standard input.
package org.apache.tika.parser.external

import org.apache.tika.embedder.ExternalEmbedder
import java.io.InputStream

object ExternalParser {
    fun b(process: Process, stream: InputStream) = ExternalEmbedder.a(stream, process.outputStream)
}
