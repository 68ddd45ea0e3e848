/*
 * Answers a gallery path request by passing a JSON array string to the callback. Before answering,
 * it fills the shared AlbumCache by scanning fixed top-level storage folders, but only when the
 * cache is empty or a rescan is requested. A path with the special prefix yields one summary entry
 * per album. An existing file yields the cached album of its parent folder, and anything else
 * yields an empty array.
 */
package app.gallery

import android.os.Environment
import app.callback.ResultCallback
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

class AlbumLoader(
    private val context: GalleryContext,
    private val path: String,
    private val recursive: Boolean,
    private val callback: ResultCallback
) {
    fun load() {
        val cache = context.cache.value
        var path = path
        val arr = JSONArray()
        if (cache.albums.isEmpty() || recursive) {
            // If another load is already scanning, this one skips the scan and reads whatever the
            // cache holds so far.
            if (!cache.scanning) {
                cache.scanning = true
                val storagePath = Environment.getExternalStorageDirectory().path
                // Cache keys are these absolute paths for top-level albums and File.absolutePath
                // values for nested ones.
                val allAlbum: List<String> = listOf<String>(
                    "/DCIM", "/Documents", "/Download", "/Pictures", "/Movies", "/bluetooth"
                ).map {
                    storagePath + it
                }
                cache.scanFolders(ArrayList(allAlbum))
                cache.scanning = false
            }
        }

        if (path.startsWith("/storagetemp/allAlbumBastion")) {
            // One entry per album: its first item's path and the album size
            for (key in cache.albums.keys) {
                val list = cache.albums[key]
                // Albums are stored only when non-empty, so index 0 exists for every cached entry.
                val item = list?.get(0)
                if (item is JSONObject) {
                    val obj = JSONObject()
                    obj.put("path", item.get("path") as String)
                    obj.put("type", 4)
                    obj.put("num", list!!.length())
                    arr.put(obj)
                }
            }
            path = arr.toString()
        } else {
            val file = File(path)
            if (file.isFile) {
                if (file.parentFile != null && file.parentFile!!.isDirectory) {
                    // Only an exact key match is found, so the parent path must be in the same
                    // form the scan stored.
                    val key = file.parentFile!!.path

                    val jsonArray = cache.albums[key]
                    if (jsonArray != null) {
                        path = jsonArray.toString()
                    } else {
                        path = arr.toString()
                    }
                } else {
                    path = arr.toString()
                }
            } else {
                path = arr.toString()
            }
        }
        callback.onResult(path)
    }
}
