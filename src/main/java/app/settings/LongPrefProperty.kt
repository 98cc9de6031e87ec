/*
 * Maps a Long property onto one SharedPreferences key, reading 0 when the key is unset.
 */
package app.settings

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 委托，Long
 */
class LongPrefProperty(private val key: String, preferences: SharedPreferences) : ReadWriteProperty<Any, Long> {
    private val preferences: SharedPreferences = preferences
    private val defaultValue = 0L

    override operator fun getValue(thisRef: Any, property: KProperty<*>): Long {
        return preferences.getLong(key, defaultValue)
    }

    override operator fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
        // apply updates memory at once and writes to disk asynchronously.
        preferences.edit().putLong(key, value).apply()
    }
}
