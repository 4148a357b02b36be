package systems.ixnovio.robotsns.model

import com.orhanobut.hawk.Hawk
import kotlin.concurrent.thread
import kotlin.reflect.KClass

abstract class PreferencesModel {

    /**
     * For class systems.ixnovio.robotsns.model.Foo, filename is "Foo", the text after the last dot.
     */
    open val filename = this.javaClass.toString().split(".").last()

    fun save(background: Boolean = false) {
        exec(background) { Hawk.put(filename, this) }
    }

    /**
     * Unlike save, delete defaults to running on a new thread.
     */
    fun delete(background: Boolean = true) {
        exec(background) { Hawk.delete(filename) }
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

inline fun <reified T: PreferencesModel> load(): T {
    return load(T::class)
}

fun <T: PreferencesModel> load(klass: KClass<T>): T {
    return loadModel(klass.java)
}

fun <T: PreferencesModel> loadModel(klass: Class<T>): T {
    // Needs a no-arg constructor; the fresh instance gives the Hawk key and the default returned
    // when nothing is stored.
    val model = klass.newInstance()
    return Hawk.get<T>(model.filename, model)
}
