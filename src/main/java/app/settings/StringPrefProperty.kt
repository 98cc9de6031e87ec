/*
 * Maps a nullable String property onto one SharedPreferences key with a caller-given default.
 */
package app.settings

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 委托，String
 */
class StringPrefProperty(private val key: String, private val defaultValue: String?, preferences: SharedPreferences) :
    ReadWriteProperty<Any, String?> {
    private val preferences: SharedPreferences = preferences

    override operator fun getValue(thisRef: Any, property: KProperty<*>): String? {
        return preferences.getString(key, defaultValue)
    }

    override operator fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        // Writing null through putString removes the key, so the next read returns defaultValue
        // again.
        preferences.edit().putString(key, value).apply()
    }
}
