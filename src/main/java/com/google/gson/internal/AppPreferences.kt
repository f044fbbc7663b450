/*
 * Null until assigned; @JvmField makes it a static Java field.
 */
package com.google.gson.internal

import android.content.SharedPreferences

/**
 * Holds the app-wide preferences opened at start-up.
 */
object AppPreferences {
    @JvmField
    var preferences: SharedPreferences? = null
}
