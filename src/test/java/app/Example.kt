/*
 * Runs the whole app in one Robolectric JVM run. External storage is pointed at a given directory
 * and the lookup URL is written into the activity's preferences. Then each channel and the video
 * view are called in turn. The second album call depends on the first, since it opens the album at
 * the first entry's path.
 */
package app

import android.content.Context
import org.json.JSONArray
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

// The start: launches MainActivity and plays Dart's part on its channels, printing each answer.
// -Dstorage=DIR stands for the device's external storage; -DipUrl=URL is the IP lookup's server.
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        // Without -Dstorage the test fails at once. absoluteFile keeps the printed paths
        // independent of the working directory.
        val storage = File(System.getProperty("storage") ?: error("give -Dstorage=DIR")).absoluteFile
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath())
        val activity = launch()
        // The default is a local address, so a run without -DipUrl stays off the network.
        val ipUrl = System.getProperty("ipUrl", "https://127.0.0.1:1/")
        // commit writes synchronously, so the URL is in place before the lookup reads it.
        activity.getPreferences(Context.MODE_PRIVATE).edit().putString("ip_lookup_url", ipUrl).commit()
        fun show(what: String, answer: Any?) = println("$what: $answer")

        val albums = activity.call("gallery", "loadAlbum", mapOf("path" to "/storagetemp/allAlbumBastion", "recursive" to false))
        show("albums", albums)
        // If the answer is an empty array, the cover is an empty path, and the next call still
        // sends it.
        val cover = JSONArray(albums as String).optJSONObject(0)?.getString("path") ?: ""
        show("album of $cover", activity.call("gallery", "loadAlbum", mapOf("path" to cover, "recursive" to false)))
        show("folder $storage", activity.call("gallery", "loadFolder", mapOf("path" to storage.path)))
        show("preference name", activity.call("preferences", "getString", mapOf("key" to "name")))
        show("ip from $ipUrl", activity.call("ip_address", "getIpAddress"))
        val registry = activity.flutterEngine!!.platformViewsController.registry
        // The creation argument must be a string, because the view factory casts it and makes a
        // MediaItem from it.
        val video = registry.createView(activity, "video_player", 1, File(storage, "DCIM/Camera/b.mp4").toURI().toString())
        show("video view", video.getView())
    }
}
