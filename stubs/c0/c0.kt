// Stand-in for obfuscated media3 types: a player state (x_2) and its consumer (D).
package c0

class x_2

fun interface D {
    fun a(state: x_2)
}
