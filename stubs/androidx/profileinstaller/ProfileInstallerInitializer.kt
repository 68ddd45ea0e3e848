// Stand-in for androidx.profileinstaller's initializer: it keeps the context it is handed.
package androidx.profileinstaller

import android.content.Context

class ProfileInstallerInitializer {
    var context: Context? = null

    companion object {
        fun a(initializer: ProfileInstallerInitializer, context: Context) {
            initializer.context = context
        }
    }
}
