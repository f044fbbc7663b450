/*
 * Robolectric tests for billing as the App builds it through Koin: a BillingDataSource and a
 * BillingRepository. The tests drive PlayStoreService directly by adding products and purchases,
 * then idle the main looper so the store's answers reach the data source. They read the results
 * back from skuStateMap, skuDetailsMap, the premium flag in SharedPreferences, the view model's
 * purchaseSuccess LiveData and the source's flows. Every check must follow an idle(), because
 * store answers are posted to the main looper.
 */
package billing

import android.os.Looper
import billing.ui.BillingViewModel
import com.android.billingclient.api.PlayStoreService
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import billing.flow.SkuPriceFlow
import maps.minecraft.pe.free.App
import maps.minecraft.pe.free.AppRule
import mini.moon.iapv4.BillingDataSource
import mini.moon.iapv4.SkuState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingTest {
    @get:Rule
    val appRule = AppRule()

    /**
     * These are getters, so each lookup goes to the Koin context of the App that is running when
     * the test body calls them.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App
    private val koin get() = GlobalContext.get()
    private val source get() = koin.get<BillingDataSource>()
    /**
     * Runs every task already queued on the paused main looper; store answers and LiveData posts
     * land only after this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * getValue throws if there is no "premium" entry, so a missing sku fails the test instead of
     * reading null.
     */
    private fun premium() = source.skuStateMap.getValue("premium").value
    /**
     * Reads the flag from the "AppBillingHelper" preferences with a default of false, so a flag
     * that was never written reads as not premium.
     */
    private fun premiumPref() =
        app.getSharedPreferences("AppBillingHelper", 0).getBoolean("PREF_IS_PREMIUM_ACCOUNT", false)

    @Test
    fun appStartServesTheBillingHolderUnpaid() {
        // Idle first so that work App start posted to the main looper has run before the holder is
        // inspected.
        idle()
        // assertSame checks identity, so two equal but separate holders would fail here.
        assertSame(app.billing.dataSource, source)
        assertSame(app.billing.repository, koin.get<BillingRepository>())
        assertSame(source, koin.get<BillingRepository>().billingDataSource)
        assertTrue(source.billingClient.i())
        // With no products or purchases added to the store, every sku starts UNPURCHASED with no
        // details loaded.
        assertTrue(source.skuStateMap.values.all { it.value == SkuState.UNPURCHASED })
        assertTrue(source.skuDetailsMap.values.all { it.value == null })
        assertFalse(premiumPref())
    }

    @Test
    fun storePurchaseBecomesPurchasedAndOneSuccessEvent() {
        idle()
        val events = mutableListOf<Unit>()
        val billingViewModel = koin.get<BillingViewModel>()
        // observeForever needs no lifecycle owner and stays attached for the rest of the test, so
        // every emission is counted.
        billingViewModel.purchaseSuccess.observeForever { events += it }

        // A purchase added at the store, with no launchPurchase call, must be enough for the
        // source to pick it up.
        PlayStoreService.addPurchase("premium")
        idle()

        // Premium ends acknowledged rather than consumed, the pref is written, and exactly one
        // success event arrives; a second event would mean the purchase was handled twice.
        assertEquals(SkuState.PURCHASED_AND_ACKNOWLEDGED, premium())
        assertTrue(premiumPref())
        assertEquals(1, events.size)
    }

    @Test
    fun launchPurchaseAsksTheStoreAndOnlyTheCompletedPurchaseCounts() {
        idle()
        val repository = koin.get<BillingRepository>()
        // setup() runs the activity through create, start and resume so it can host the purchase
        // flow.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        repository.launchPurchase(activity, "premium")
        idle()
        assertNull(PlayStoreService.get().lastBuyRequest) // not offered: the store refuses
        assertEquals(SkuState.UNPURCHASED, premium())

        // Once the product is offered, the request reaches the store, yet the state stays
        // UNPURCHASED: asking to buy is not buying.
        PlayStoreService.addProduct("premium", "Premium", "$1.99")
        repository.launchPurchase(activity, "premium")
        idle()
        assertEquals("premium", PlayStoreService.get().lastBuyRequest)
        assertEquals(SkuState.UNPURCHASED, premium())

        // Only the completed store purchase moves the sku to a purchased state.
        PlayStoreService.addPurchase("premium")
        idle()
        assertTrue(premium().isPurchased)
    }

    @Test
    fun mapPurchaseIsConsumedSoItCanBeBoughtAgain() {
        idle()
        val news = mutableListOf<List<String>>()
        val successes = mutableListOf<Unit>()
        // Dispatchers.Main runs on the main looper here, so both collectors advance only when
        // idle() runs; scope.cancel() at the end stops them.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { source.purchases.collect { news += it } }
        scope.launch { source.purchaseSuccessFlow.collect { successes += it } }
        // Idle once so both collectors have subscribed before the purchase arrives.
        idle()

        PlayStoreService.addPurchase("map")
        idle()

        // The map sku is reported as new exactly once and counted as one success, yet it ends
        // UNPURCHASED: unlike premium it is consumed, so it can be bought again.
        assertEquals(listOf(listOf("map")), news)
        assertEquals(1, successes.size)
        assertEquals(SkuState.UNPURCHASED, source.skuStateMap.getValue("map").value)
        scope.cancel()
    }

    @Test
    fun productsTheStoreOffersReachTheScreensWithTheirPrice() {
        // The product is added before the first idle(), so it is in place before any queued
        // start-up work runs.
        PlayStoreService.addProduct("map", "Map", "$0.99")
        idle()
        val repository = koin.get<BillingRepository>()
        runBlocking {
            // getSkuDetails gives true for a product the store offers and false for one it lacks;
            // first() takes the current value.
            assertTrue(repository.getSkuDetails("map").first())
            assertFalse(repository.getSkuDetails("premium").first())
            // SkuPriceFlow over the map sku's flow gives the price string exactly as the store
            // listed it.
            assertEquals("$0.99", SkuPriceFlow(source.flows.getValue("map"), source).first())
        }
    }
}
