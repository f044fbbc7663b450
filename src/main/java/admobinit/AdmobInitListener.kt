/*
 * Adapts a plain Runnable to the Mobile Ads initialization callback.
 */
package admobinit

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/**
 * Runs callback once Google Mobile Ads has initialised.
 */
class AdmobInitListener(private val callback: Runnable) : OnInitializationCompleteListener {
    /**
     * The status is not read, so callback runs whatever each adapter reported.
     */
    override fun onInitializationComplete(status: InitializationStatus) {
        callback.run()
    }
}
