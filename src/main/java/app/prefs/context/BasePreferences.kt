/*
 * Turns properties of preference objects into reads and writes of one SharedPreferences file
 * through Kotlin property delegates. Each pref overload builds a PrefProperty from a read lambda
 * and a write lambda. The property resolves the file again on every access, so the context must be
 * available whenever a delegated property is touched.
 */
package app.prefs.context

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Base of the preference objects: each delegated property is one value in the file named
 * preferenceName, reached through the application context that StaticContextProvider holds.
 * The third argument of pref commits the write at once instead of applying it.
 */
abstract class BasePreferences {
    abstract val preferenceName: String

    abstract fun isEnabled(): Boolean

    private val context: Context
        get() = StaticContextProvider.INSTANCE.context

    private val preferences: SharedPreferences
        get() = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)

    fun pref(default: Boolean, key: String, commit: Boolean = false): ReadWriteProperty<Any, Boolean> =
        PrefProperty(commit, { getBoolean(key, default) }, { putBoolean(key, it) })

    /**
     * getString may return null, so the default is substituted again to keep the property
     * non-null.
     */
    fun pref(default: String, key: String, commit: Boolean = false): ReadWriteProperty<Any, String> =
        PrefProperty(commit, { getString(key, default) ?: default }, { putString(key, it) })

    /**
     * The key is the string resource keyRes, read when the value is read or written.
     */
    fun pref(default: Float, keyRes: Int, commit: Boolean = false): ReadWriteProperty<Any, Float> =
        PrefProperty(commit, { getFloat(context.getString(keyRes), default) }, { putFloat(context.getString(keyRes), it) })

    private inner class PrefProperty<T>(
        private val commit: Boolean,
        private val read: SharedPreferences.() -> T,
        private val write: SharedPreferences.Editor.(T) -> Unit
    ) : ReadWriteProperty<Any, T> {
        override fun getValue(thisRef: Any, property: KProperty<*>): T = preferences.read()

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            val editor = preferences.edit()
            editor.write(value)
            // commit writes synchronously and blocks the caller, while apply returns at once and
            // writes in the background.
            if (commit) editor.commit() else editor.apply()
        }
    }
}
