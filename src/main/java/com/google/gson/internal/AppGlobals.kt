/*
 * Two process-wide mutable slots, null until assigned; @JvmField exposes each to Java as a static
 * field.
 */
package com.google.gson.internal

import android.content.Context
import app.ads2.AppConfiguration

/**
 * Holds the app context for the analytics agent and the global ads configuration.
 */
object AppGlobals {
    @JvmField
    var agentContext: Context? = null

    @JvmField
    var appConfiguration: AppConfiguration? = null
}
