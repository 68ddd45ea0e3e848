/*
 * Runs a FolderListing on the IO dispatcher, keeping directory reads off the calling thread;
 * output goes to the callback.
 */
package app.gallery

import app.callback.ResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FolderLoadStarter(
    private val context: GalleryContext,
    private val path: String,
    private val callback: ResultCallback
) {
    suspend fun start() = withContext(Dispatchers.IO) {
        FolderListing(context, path, callback).list()
    }
}
