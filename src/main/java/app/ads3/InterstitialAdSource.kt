package app.ads3

import android.app.Activity

interface AdLoader2 {
    fun load(activity: Activity, callback: AdCallback)

    /**
     * Returns an AdLoader2, so load can follow on the result.
     */
    fun withConfig(
        activity: Activity,
        adConfig: LoadListener
    ): AdLoader2
}
