/*
 * Keeps a Fragment property in the fragment's arguments Bundle under the property's name. setValue
 * creates the Bundle if it is missing, stores the value with the matching typed put method and
 * caches it in value. getValue returns the cache, or reads the Bundle on first use, so a value put
 * under the same key survives while the fragment is recreated from its arguments.
 */
package systems.ixnovio.robotsns.util

import android.os.Binder
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.BundleCompat
import android.support.v4.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
class FragmentArgumentDelegate<T : Any> : ReadWriteProperty<Fragment, T> {

    private var value: T? = null

    // class，またはnull以外の値を持つプロパティに対応できる。
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // The Bundle is read only while the cache is empty. A missing key gives null, and the line
        // below then throws.
        if (value == null) {
            val args = thisRef.arguments
                    ?: throw IllegalStateException("Cannot read property ${property.name} if no arguments have been set")
            value = args[property.name] as T
        }
        return value ?: throw IllegalStateException("Property ${property.name} could not be read")
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        if (thisRef.arguments == null) {
            thisRef.arguments = Bundle()
        }
        val args = thisRef.arguments as Bundle
        this.value = value
        val key = property.name

        // Bundleメソッドが存在するValueTypeに対応。
        when (value) {
            is String -> args.putString(key, value)
            is Int -> args.putInt(key, value)
            is Short -> args.putShort(key, value)
            is Long -> args.putLong(key, value)
            is Byte -> args.putByte(key, value)
            is ByteArray -> args.putByteArray(key, value)
            is Char -> args.putChar(key, value)
            is CharArray -> args.putCharArray(key, value)
            is CharSequence -> args.putCharSequence(key, value)
            is Float -> args.putFloat(key, value)
            is Bundle -> args.putBundle(key, value)
            is Binder -> BundleCompat.putBinder(args, key, value)
            is Parcelable -> args.putParcelable(key, value)
            is Serializable -> args.putSerializable(key, value)
            else -> throw IllegalStateException("Type ${value.javaClass.canonicalName} of property ${property.name} is not supported")
        }
    }
}
