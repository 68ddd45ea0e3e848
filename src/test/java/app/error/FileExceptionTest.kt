/*
 * Checks how FileException builds its message. It starts with the first file's path, adds " -> "
 * and the second path when one is given, then ": " and the reason when one is given.
 */
package app.error

import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File

class FileExceptionTest {
    @Test
    fun messageJoinsTheGivenParts() {
        assertEquals("a -> b: exists", FileException(File("a"), File("b"), "exists").message)
        assertEquals("a: gone", FileException(File("a"), null, "gone").message)
        assertEquals("a -> b", FileException(File("a"), File("b"), null).message)
        assertEquals("a", FileException(File("a"), null, null).message)
    }
}
