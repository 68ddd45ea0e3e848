/*
 * Serves Dart's preferences channel from one DataStore file under the app's files directory. The
 * dataStore getter creates that store on first use under a lock and returns the same instance
 * afterwards, so every Context in the process shares it. Each channel call blocks its thread with
 * runBlocking until the read or clear finishes, then answers with whatever the branch left in an
 * ObjectRef.
 */
package preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.runBlocking
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Set only by the dataStore getter below.
 */
private var store: DataStore<Preferences>? = null

// One store a process: DataStore allows a single instance per file.
val Context.dataStore: DataStore<Preferences>
    get() = synchronized(PreferenceStore::class) {
        // Checking and creating inside one lock keeps two threads from each opening a store on the
        // same file.
        store ?: PreferenceDataStoreFactory.create {
            // applicationContext makes an activity and the plugin's context resolve to the same
            // path.
            File(applicationContext.filesDir, "datastore/settings.preferences_pb")
        }.also { store = it }
    }

class PreferenceStore : FlutterPlugin, MethodChannel.MethodCallHandler {
    lateinit var context: Context

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        context = binding.applicationContext
        MethodChannel(binding.binaryMessenger, "preferences").setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Carries the answer out of the when branches. PreferenceStoreTest shows that a missing
        // key answers null.
        val value = Ref.ObjectRef<Any?>()
        when (call.method) {
            "getInt" -> runBlocking { readLong(call.argument<String>("key")!!, value) }
            "getString" -> runBlocking { readString(call.argument<String>("key")!!, value) }
            "clear" -> {
                runBlocking { clearKeys(call.argument<List<String>>("keys")!!) }
                // clear answers true once clearKeys has returned. A failure there throws before
                // this line is reached.
                value.element = true
            }
            else -> return result.notImplemented()
        }
        // Only the three handled methods get here; other methods returned after notImplemented, so
        // each call is answered once.
        result.success(value.element)
    }

    /**
     * Removes every stored key whose name is listed, whatever the key's type; names that are not
     * stored are ignored. The filter builds a list before any removal happens.
     */
    suspend fun removeKeys(keys: List<String>) = context.dataStore.edit { preferences ->
        preferences.asMap().keys.filter { it.name in keys }.forEach { preferences.remove(it) }
    }
}
