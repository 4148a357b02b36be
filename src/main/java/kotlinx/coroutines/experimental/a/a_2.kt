@file:JvmName("a_2")

package kotlinx.coroutines.experimental.a

/**
 * One shared sentinel object, meant to be compared by identity.
 */
private val NO_DECISION: Any = h("NO_DECISION")
/**
 * Every call returns the same instance, so callers can test with ===.
 */
fun a(): Any = NO_DECISION
