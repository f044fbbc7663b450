/*
 * Opens the private "once_prefs" file, which callers read and edit directly through [preferences].
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * Preferences file for flags that are set once.
 */
class OnceSharedPreferences(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("once_prefs", Context.MODE_PRIVATE)
}
