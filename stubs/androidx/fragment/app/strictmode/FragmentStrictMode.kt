// Stand-in for androidx.fragment's FragmentStrictMode: a policy's listener hears of a violation,
// and a penalty of death throws it.
package androidx.fragment.app.strictmode

open class Violation(message: String) : RuntimeException(message)

object FragmentStrictMode {
    class Policy(val listener: (Violation) -> Unit)

    fun b(policy: Policy, violation: Violation) = policy.listener(violation)

    fun a(fragmentName: String, violation: Violation): Nothing = throw violation
}
