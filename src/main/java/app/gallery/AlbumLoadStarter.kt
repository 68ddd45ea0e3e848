/*
 * Runs an AlbumLoader on the IO dispatcher so the blocking scan and file checks stay off the
 * caller's thread, and delivers results through the callback.
 */
package app.gallery

import app.callback.ResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlbumLoadStarter(
    private val context: GalleryContext,
    private val path: String,
    private val recursive: Boolean,
    private val callback: ResultCallback
) {
    suspend fun start() = withContext(Dispatchers.IO) {
        AlbumLoader(context, path, recursive, callback).load()
    }
}
