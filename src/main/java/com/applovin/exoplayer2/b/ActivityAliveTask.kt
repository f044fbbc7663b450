/*
 * Calls next only when kind is 1 and the activity is neither finishing nor destroyed; otherwise
 * the run is dropped.
 */
package com.applovin.exoplayer2.b

import android.app.Activity

/**
 * Continuation of an activity's start-up step: runs [next] while the activity is still in use.
 */
class ActivityAliveTask(private val kind: Int, private val activity: Activity, private val next: Runnable) : Runnable {
    override fun run() {
        if (kind == 1 && !activity.isFinishing && !activity.isDestroyed) {
            next.run()
        }
    }
}
