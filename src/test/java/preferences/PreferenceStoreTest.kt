/*
 * Checks the preferences channel against values written straight into the shared dataStore. It
 * covers reads of a long and a string, null for an absent key, and clear removing just the listed
 * keys.
 */
package preferences

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.call
import app.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferenceStoreTest {
    @Test
    fun readsStoredValuesAndClearsOnlyTheGivenKeys() {
        val activity = launch()
        runBlocking {
            // Writes through the same store the plugin reads, since the getter returns one
            // instance per process.
            activity.dataStore.edit {
                it[longPreferencesKey("count")] = 7L
                it[stringPreferencesKey("name")] = "Ann"
                it[stringPreferencesKey("city")] = "Oslo"
            }
        }
        fun read(method: String, key: String) = activity.call("preferences", method, mapOf("key" to key))
        // getInt answers the stored Long as a Long, not as an Int.
        assertEquals(7L, read("getInt", "count"))
        assertEquals("Ann", read("getString", "name"))
        assertNull(read("getString", "missing"))
        // One clear call removes keys of both types; city is not listed, so it survives.
        assertEquals(true, activity.call("preferences", "clear", mapOf("keys" to listOf("name", "count"))))
        assertNull(read("getInt", "count"))
        assertNull(read("getString", "name"))
        assertEquals("Oslo", read("getString", "city"))
    }
}
