/*
 * Shorthand for SharedPreferences. getString returns null for an absent key, and each put helper
 * writes one value through a new editor, committing asynchronously with apply.
 */
package app.extensions

import android.content.SharedPreferences

fun SharedPreferences.getString(key: String) = getString(key, null)

fun SharedPreferences.putBoolean(key: String, value: Boolean) =
        edit().putBoolean(key, value).apply()

fun SharedPreferences.putInt(key: String, value: Int) =
        edit().putInt(key, value).apply()

fun SharedPreferences.putLong(key: String, value: Long) =
        edit().putLong(key, value).apply()

fun SharedPreferences.putString(key: String, value: String?) =
        edit().putString(key, value).apply()
