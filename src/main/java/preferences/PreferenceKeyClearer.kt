package preferences

// Removes the given keys from the store and hands back what the store returns.
suspend fun PreferenceStore.clearKeys(keys: List<String>) = removeKeys(keys)
