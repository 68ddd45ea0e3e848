/*
 * Holds the activity and one AlbumCache, created on first access, then shared.
 */
package app.gallery

import android.app.Activity
import app.scan.AlbumCache

class GalleryContext(val activity: Activity) {
    val cache: Lazy<AlbumCache> = lazy { AlbumCache() }
}
