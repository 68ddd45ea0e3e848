// Stand-in for androidx.window's split listener wrapper: it hands the split list to its consumer.
package androidx.window.embedding

import java.util.function.Consumer

object ExtensionEmbeddingBackend {
    class SplitListenerWrapper(val consumer: Consumer<List<*>>) {
        companion object {
            fun a(wrapper: SplitListenerWrapper, splitInfos: List<*>) = wrapper.consumer.accept(splitInfos)
        }
    }
}
