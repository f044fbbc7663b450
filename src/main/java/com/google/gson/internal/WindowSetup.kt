/*
 * @JvmStatic lets Java callers use WindowSetup.transparentStatusBar(activity) without going
 * through INSTANCE.
 */
package com.google.gson.internal

import android.app.Activity
import android.graphics.Color

/**
 * Window set-up shared by the activities, run before their content is set.
 */
object WindowSetup {
    /** Lets the content draw under a transparent status bar, which StatusBarView then pads. */
    @JvmStatic
    fun transparentStatusBar(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
    }
}
