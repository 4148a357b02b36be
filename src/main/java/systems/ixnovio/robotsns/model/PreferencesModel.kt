package systems.ixnovio.robotsns.model

import com.b.a.g
import kotlin.concurrent.thread

abstract class PreferencesModel {

    /**
     * For class systems.ixnovio.robotsns.model.Foo, filename is "Foo", the text after the last dot.
     */
    val filename = this.javaClass.toString().split(".").last()

    fun save(background: Boolean = false) {
        exec(background) { g.a(filename, this) }
    }

    /**
     * Unlike save, delete defaults to running on a new thread.
     */
    fun delete(background: Boolean = true) {
        exec(background) { g.a(filename) }
    }

    // Runs the block on a new thread when background is set, otherwise inline
    private fun exec(background: Boolean, block: () -> Unit) {
        if (background) {
            thread { block() }
        } else {
            block()
        }
    }
}
