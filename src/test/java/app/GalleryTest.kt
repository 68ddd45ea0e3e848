/*
 * Checks the gallery channel end to end under Robolectric's external storage. Each test writes
 * one-byte files with chosen modification times and calls loadAlbum or loadFolder on a freshly
 * launched activity. It then parses the JSON array that comes back. The assertions pin which files
 * count as media, the type number each entry carries and the order of the entries.
 */
package app

import android.os.Environment
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GalleryTest {
    private val storage = Environment.getExternalStorageDirectory()

    private fun file(path: String, modified: Long = 1_000_000) = File(storage, path).apply {
        parentFile!!.mkdirs()
        writeText("x")
        // The time is set after writing, because writing would overwrite it.
        setLastModified(modified)
    }

    private fun load(method: String, path: String): List<JSONObject> {
        // Each load launches its own activity. The recursive flag is sent to loadFolder too, whose
        // handler never reads it.
        val answer = launch().call("gallery", method, mapOf("path" to path, "recursive" to false)) as String
        return JSONArray(answer).let { array -> (0 until array.length()).map { array.getJSONObject(it) } }
    }

    // Each entry as name:type, with a folder's num.
    private fun names(entries: List<JSONObject>) =
        entries.map { File(it.getString("path")).name + ":" + it.getInt("type") + (if (it.has("num")) ":" + it.getInt("num") else "") }

    @Test
    fun allAlbumsListsEachMediaFolderWithItsNewestItemAndCount() {
        file("DCIM/Camera/a.jpg", 1_000_000)
        file("DCIM/Camera/b.mp4", 2_000_000)
        file("DCIM/Camera/notes.txt")
        file("Pictures/x/y/c.png")
        file("Download/readme.txt")
        // Sorted here because the test does not rely on the order in which albums arrive.
        val albums = load("loadAlbum", "/storagetemp/allAlbumBastion").sortedBy { it.getString("path") }
        // Each album is named by its newest media file: b.mp4 at 2_000_000 beats a.jpg at
        // 1_000_000. notes.txt and Download form no album. Pictures/x/y counts even though its
        // parents hold no files.
        assertEquals(listOf("$storage/DCIM/Camera/b.mp4", "$storage/Pictures/x/y/c.png"), albums.map { it.getString("path") })
        assertEquals(listOf(4, 4), albums.map { it.getInt("type") })
        // Camera counts a.jpg and b.mp4 but not notes.txt.
        assertEquals(listOf(2, 1), albums.map { it.getInt("num") })
    }

    @Test
    fun albumOfAFileListsItsMediaSiblingsNewestFirst() {
        val photo = file("DCIM/Camera/a.jpg", 1_000_000)
        file("DCIM/Camera/b.mp4", 3_000_000)
        file("DCIM/Camera/notes.txt", 2_000_000)
        // b.mp4 at 3_000_000 comes before a.jpg at 1_000_000. notes.txt is left out even though it
        // is newer than a.jpg.
        assertEquals(listOf("b.mp4:2", "a.jpg:1"), names(load("loadAlbum", photo.path)))
        // Passing the folder itself instead of a file answers an empty list.
        assertEquals(listOf<String>(), names(load("loadAlbum", photo.parent!!)))
    }

    @Test
    fun folderListingOrdersEntriesByNameWithTheirTypes() {
        file("Download/Sub/one.txt")
        file("Download/Sub/two.txt")
        file("Download/Sub/.hidden")
        file("Download/B.mp4")
        file("Download/a.jpg")
        file("Download/c.txt")
        file("Download/.nomedia")
        // Names sort ignoring case, so B.mp4 falls between a.jpg and c.txt. Dot files are left
        // out, and Sub's count of 2 excludes its .hidden.
        assertEquals(listOf("a.jpg:1", "B.mp4:2", "c.txt:3", "Sub:0:2"), names(load("loadFolder", "$storage/Download")))
        // A missing folder answers an empty array, not an error.
        assertEquals(listOf<String>(), names(load("loadFolder", "$storage/missing")))
    }
}
