// Stand-in for an obfuscated listener registry (j_2), its listeners (h_2), their states (g_2) and a
// state's validity (f).
package Y0

import m1.i_2

class f(private val valid: Boolean) {
    fun j() = valid
}

// State: its holder [a], the runnable [b] run before it is stored, and the key a() of its map entry.
class g_2(val a: i_2?, val b: Runnable, private val key: Any?) {
    fun a() = key
}

class h_2(val e: Runnable) {
    var f: g_2? = null
}

// Listeners in e are registered, those in f are pending; g maps state keys to entries. e(listener)
// tells a listener to update.
class j_2 {
    val e: Any = HashSet<h_2>()
    val f: Any = HashSet<h_2>()
    val g: Any = HashMap<Any?, Any?>()

    fun e(listener: h_2) = listener.e.run()
}
