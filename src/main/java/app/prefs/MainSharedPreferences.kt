/*
 * Wraps the private "main_prefs" file.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's main preferences file, read through [preferences].
 */
class MainSharedPreferences(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("main_prefs", Context.MODE_PRIVATE)

    fun putBoolean(key: String, value: Boolean) {
        // apply() updates memory at once and writes to disk in the background, so the caller does
        // not block.
        preferences.edit().putBoolean(key, value).apply()
    }
}
