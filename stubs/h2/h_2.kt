// Stand-in for an obfuscated receiver: it keeps what it is handed.
package h2

import i2.b

class h_2 {
    var received: b? = null

    fun B(value: b) {
        received = value
    }
}
