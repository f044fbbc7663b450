/*
 * Acts only when kind is 1: it opens InitActivity and finishes the splash, so the back key does
 * not return to it. Any other kind does nothing.
 */
package com.applovin.exoplayer2.a

import android.content.Intent
import maps.minecraft.pe.free.ui.splash.InitActivity
import maps.minecraft.pe.free.ui.splash.SplashActivity

/**
 * The splash's next step once its ad start is over: the start screen, in place of the splash.
 */
class OpenInitActivityTask(private val activity: SplashActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            activity.startActivity(Intent(activity, InitActivity::class.java))
            activity.finish()
        }
    }
}
