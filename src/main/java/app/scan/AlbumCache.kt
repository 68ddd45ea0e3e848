/*
 * Scans folder trees one depth level at a time and keeps, for each folder path, a JSON array of
 * that folder's files whose MediaTypes code falls in the two accepted ranges. In each pass,
 * matching files are classified and stored, while subfolders are queued. The queue is scanned by a
 * recursive call once the pass ends, so recursion depth equals tree depth. Folders with no
 * matching files get no entry, so every stored array is non-empty.
 */
package app.scan

import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap

class AlbumCache {
    /**
     * A rescan replaces entries folder by folder; the map is never cleared as a whole.
     */
    val albums = ConcurrentHashMap<String, JSONArray>()
    /**
     * AlbumLoader sets this before a scan and clears it after, so overlapping loads skip scanning.
     */
    var scanning = false

    fun scanFolders(folders: ArrayList<String>) {
        if (folders.isEmpty()) return

        val nextLevelFolders = ArrayList<String>()
        for (folder in folders) {
            try {
                val folderFile = File(folder)
                if (!folderFile.isDirectory) continue

                val arr = JSONArray()
                val files = folderFile.listFiles()
                if (files != null && files.size > 1) {
                    Arrays.sort(files, FileSortOrder(0))
                }
                // Entries end up in the reverse of the FileSortOrder(0) order.
                files?.reverse()
                if (files != null) {
                    for (i in files.indices) {
                        val f = files[i]
                        try {
                            if (!f.exists() || f.name.startsWith(".")) continue

                            val path = f.absolutePath

                            // Subfolders are scanned in the next pass
                            if (!f.isFile) {
                                nextLevelFolders.add(path)
                                continue
                            }

                            val extension = MediaTypes.extensionOf(path)
                            val fileType = MediaTypes.typeMap[extension] ?: 0
                            if (fileType in 31..36) {
                                val obj = JSONObject()
                                obj.put("path", path)
                                obj.put("type", 1)
                                arr.put(obj)
                            } else if (fileType in 21..30 || fileType == 200) {
                                val obj = JSONObject()
                                obj.put("path", path)
                                obj.put("type", 2)
                                arr.put(obj)
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }

                if (arr.length() <= 0) {
                    continue
                }
                albums[folder] = arr

            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        if (!nextLevelFolders.isEmpty()) {
            scanFolders(nextLevelFolders)
        }
    }
}
