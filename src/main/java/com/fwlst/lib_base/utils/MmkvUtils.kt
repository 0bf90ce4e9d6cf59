/*
 * Stores simple settings in a private preferences file named mmkv, picking the typed putter or
 * getter from the runtime type of the value or of the default.
 */
package com.fwlst.lib_base.utils

import android.content.Context
import com.fwlst.lib_base.BaseApp

/** Small key-value settings of the app, kept in the platform's preferences. */
object MmkvUtils {

    /**
     * Looked up on every access, so BaseApp.onCreate must already have run, or the !! throws.
     */
    private val preferences
        get() = BaseApp.application!!.getSharedPreferences("mmkv", Context.MODE_PRIVATE)

    fun save(key: String, value: Any) {
        preferences.edit().apply {
            // Any other type, such as a Double, is stored as its toString text, so reading it back
            // needs a String default.
            when (value) {
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                is Boolean -> putBoolean(key, value)
                else -> putString(key, value.toString())
            }
        }.apply()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T): T {
        val preferences = preferences
        if (!preferences.contains(key)) return default
        // The default's type must match how the key was saved; for example, a key saved as Int and
        // read with a Long default throws ClassCastException.
        return when (default) {
            is Int -> preferences.getInt(key, default)
            is Long -> preferences.getLong(key, default)
            is Float -> preferences.getFloat(key, default)
            is Boolean -> preferences.getBoolean(key, default)
            else -> preferences.getString(key, default as String?)
        } as T
    }
}
