/*
 * Lists the immediate children of one directory as a JSON array string for the callback, skipping
 * entries that no longer exist and names that start with a dot. Each entry carries its absolute
 * path and a type code. Directories get 0 with a count of their visible children, media files get
 * 1 or 2 from the MediaTypes code ranges shared with AlbumCache, and everything else gets 3. A
 * path that is not a directory, or cannot be listed, produces an empty array.
 */
package app.gallery

import app.callback.ResultCallback
import app.scan.FileSortOrder
import app.scan.MediaTypes
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.Arrays

class FolderListing(
    private val context: GalleryContext,
    private val path: String,
    private val callback: ResultCallback
) {
    fun list() {
        val cache = context.cache.value
        var path = path
        val arr = JSONArray()

        val file = File(path)
        if (file.isDirectory) {
            val files = file.listFiles()
            if (files != null && files.size > 1) {
                // listFiles returns children in no set order, so they are sorted before being
                // emitted.
                Arrays.sort(files, FileSortOrder(1))
            }

            if (files != null) {
                for (f1 in files) {
                    if (f1.exists() && !f1.name.startsWith(".")) {
                        try {
                            val obj = JSONObject()
                            val filePath = f1.absolutePath
                            val extension = MediaTypes.extensionOf(f1.path)
                            // Unknown extensions map to 0, which falls through to type 3.
                            val type = MediaTypes.typeMap[extension] ?: 0
                            obj.put("path", filePath)
                            if (f1.isDirectory) {
                                obj.put("type", 0)
                                val array = f1.listFiles()
                                // The count covers one level only, so a directory holding a.jpg,
                                // .nomedia and a subfolder gets num 2.
                                var count = 0
                                if (array != null) {
                                    for (f2 in array) {
                                        if (f2.exists() && !f2.name.startsWith(".")) {
                                            ++count
                                        }
                                    }
                                }
                                obj.put("num", count)
                            } else if (type in 31..36) {
                                obj.put("type", 1)
                            } else if (type in 21..30 || type == 200) {
                                obj.put("type", 2)
                            } else {
                                obj.put("type", 3)
                            }
                            arr.put(obj)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        path = arr.toString()

        callback.onResult(path)
    }
}
