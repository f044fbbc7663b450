package com.google.gson.internal

import android.content.SharedPreferences

/**
 * Holds the app-wide preferences opened at start-up.
 */
object b_2 {
    @JvmField
    var f: SharedPreferences? = null
}
