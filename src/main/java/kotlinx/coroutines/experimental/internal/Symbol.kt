package kotlinx.coroutines.experimental.internal

/**
 * A named marker object; its name is what it prints.
 */
class Symbol(val symbol: String) {
    override fun toString(): String = symbol
}
