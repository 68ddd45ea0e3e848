// Stand-in for an obfuscated media3 class that the runner uses as a reply sink: it keeps the reply.
package androidx.media3.common.text

class a_2(val kind: Int) {
    var reply: Any? = null
}
