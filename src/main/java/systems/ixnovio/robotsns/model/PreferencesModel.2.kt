package systems.ixnovio.robotsns.model

import com.orhanobut.hawk.Hawk
import kotlin.reflect.KClass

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
