package kotlinx.coroutines.experimental.internal

/**
 * One shared sentinel object, meant to be compared by identity.
 */
private val NO_DECISION: Any = Symbol("NO_DECISION")
/**
 * Every call returns the same instance, so callers can test with ===.
 */
fun noDecision(): Any = NO_DECISION
