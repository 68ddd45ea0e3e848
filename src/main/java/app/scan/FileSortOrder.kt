package app.scan

import java.io.File

/**
 * Mode 0 orders files by last-modified time, oldest first; mode 1 by name, ignoring case.
 */
class FileSortOrder(private val mode: Int) : Comparator<File> {
    override fun compare(a: File, b: File): Int =
        if (mode == 0) a.lastModified().compareTo(b.lastModified())
        else a.name.compareTo(b.name, ignoreCase = true)
}
