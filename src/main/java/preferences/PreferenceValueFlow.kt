package preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// The value stored under [key] in each emission of [data]; [kind] is 1 for a long, 2 for a string.
class PreferenceValueFlow(data: Flow<Preferences>, key: Preferences.Key<*>, val kind: Int) :
    Flow<Any?> by data.map({ it[key] })
