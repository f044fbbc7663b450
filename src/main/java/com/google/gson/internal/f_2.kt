package com.google.gson.internal

import android.content.Context
import app.ads2.AppConfiguration

/**
 * Holds the app context for the analytics agent and the global ads configuration.
 */
object f_2 {
    @JvmField
    var f: Context? = null

    @JvmField
    var g: AppConfiguration? = null
}
