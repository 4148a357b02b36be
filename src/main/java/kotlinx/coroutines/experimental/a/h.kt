package kotlinx.coroutines.experimental.a

/**
 * A named marker object; its name is what it prints.
 */
class h(val symbol: String) {
    override fun toString(): String = symbol
}
