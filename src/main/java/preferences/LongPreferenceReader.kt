package preferences

import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.first
import kotlin.jvm.internal.Ref

// Reads the long value stored under [key] from the data store and puts it into [result].
suspend fun PreferenceStore.readLong(key: String, result: Ref.ObjectRef<Any?>) {
    val preferenceKey = longPreferencesKey(key)
    val data = context.dataStore.data
    // Takes only the first emitted value, so this reads the current stored value once instead of
    // staying subscribed.
    result.element = PreferenceValueFlow(data, preferenceKey, 1).first()
}
