/*
 * Narrows an open-app load result to Unit: failures are forwarded unchanged and the loaded ad is
 * dropped.
 */
package ads2

import com.google.android.gms.ads.appopen.AppOpenAd

class ForwardingLoadCallback(val callback: LoadCallback<Unit>?) : LoadCallback<AppOpenAd> {

    override fun onFailure(e: RuntimeException) {
        callback?.onFailure(e)
    }

    override fun onSuccess(data: AppOpenAd) {
        callback?.onSuccess(Unit)
    }
}
