/*
 * JUnit rule and helpers for the app's Robolectric tests. AppRule resets static state after each
 * test, waitFor polls a condition while driving the main looper, and startProviders creates the
 * manifest's content providers. Tests hold AppRule as a @Rule; ExternalResource runs after() in a
 * finally block, so the reset also happens when a test fails.
 */
package maps.minecraft.pe.free

import android.content.pm.PackageManager
import android.os.Looper
import ads2.AdsHolder
import ads2.OpenAdManager
import androidx.core.content.FileProvider
import app.ads2.AdManager
import mini.moon.ads.AdmobOpenAppManager
import mini.moon.ads.AdxOpenAppManager
import mini.moon.iapv4.BillingDataSource
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Each Robolectric test starts a new App; this clears what App and the ad start leave in static
 * state (Koin, billing and ads singletons), so the next test starts clean.
 */
class AppRule : ExternalResource() {
    override fun after() {
        // Koin is stopped so the next test's App can start its own context; startKoin throws while
        // one is still running.
        stopKoin()
        BillingDataSource.instance = null
        AdManager.instance = null
        OpenAdManager.instance = null
        AdsHolder.instance = null
        AdmobOpenAppManager.instance = null
        // The static isShowingAd flags are reset to false along with the instances.
        AdmobOpenAppManager.isShowingAd = false
        AdxOpenAppManager.instance = null
        AdxOpenAppManager.isShowingAd = false
        // FileProvider keeps each authority's roots, and every test has its own files directory
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }
}

/** Runs the main looper while background work goes on, until [condition] holds; fails after about 10 s. */
fun waitFor(condition: () -> Boolean) {
    // The condition is checked after each idle and before the sleep, so work finished on the main
    // looper returns without waiting.
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
    throw AssertionError("condition not met")
}

/** Creates the content providers the manifest declares, as Android does as the app starts; Robolectric makes them only when asked. */
fun startProviders() {
    val app = RuntimeEnvironment.getApplication()
    // GET_PROVIDERS fills in the providers; acquiring a client by authority makes Robolectric
    // create the provider, and close releases the client at once, while ?. skips any authority
    // that gives no client.
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.forEach {
        app.contentResolver.acquireContentProviderClient(it.authority)?.close()
    }
}
