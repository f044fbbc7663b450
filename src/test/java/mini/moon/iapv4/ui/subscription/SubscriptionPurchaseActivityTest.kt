/*
 * Tests the subscription paywall end to end against PlayStoreService. The paywall is opened either
 * from PurchaseConfigParser's choice dialog or directly with a PurchaseRepository passed as the
 * key_config extra. It lists features and plans in two RecyclerViews, and it buys or restores
 * through BillingDataSource. Results are read from the premium entry of BillingDataSource's
 * sku-state map and from the PREF_IS_PREMIUM_ACCOUNT flag in the AppBillingHelper preferences. The
 * main looper is idled after each tap so billing callbacks land before the assertions.
 */
package mini.moon.iapv4.ui.subscription

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.PlayStoreService
import config.PurchaseArgs
import config.PurchaseConfigParser
import maps.minecraft.pe.free.AppRule
import mini.moon.iapv4.BillingDataSource
import mini.moon.iapv4.R
import mini.moon.iapv4.SkuState
import model.PurchasePlan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import repository.PurchaseRepository

@RunWith(RobolectricTestRunner::class)
class SubscriptionPurchaseActivityTest {
    @get:Rule
    val appRule = AppRule()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * getValue throws when there is no premium entry, so each call also asserts that billing
     * registered the premium sku.
     */
    private fun premium() = BillingDataSource.instance!!.skuStateMap.getValue("premium").value
    private fun premiumPref() = RuntimeEnvironment.getApplication()
        .getSharedPreferences("AppBillingHelper", 0).getBoolean("PREF_IS_PREMIUM_ACCOUNT", false)

    private fun start(intent: Intent) =
        Robolectric.buildActivity(SubscriptionPurchaseActivity::class.java, intent).setup().get()

    /** Row texts of one of the paywall's lists. */
    private fun SubscriptionPurchaseActivity.texts(list: Int, text: Int): List<String> {
        val view = findViewById<RecyclerView>(list)
        // Reads the rows laid out as the list's children, in display order.
        return (0 until view.childCount).map { view.getChildAt(it).findViewById<TextView>(text).text.toString() }
    }

    /**
     * Idles after the click so any work it posts finishes before the caller asserts.
     */
    private fun SubscriptionPurchaseActivity.click(id: Int) {
        findViewById<android.view.View>(id).performClick()
        idle()
    }

    @Test
    fun premiumChoiceOpensThePaywallWhichBuysTheSelectedPlanAndClosesOnSuccess() {
        // Lets queued start-up work run before the paywall is opened.
        idle()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // In the dialog launched for the favorite source, the neutral button starts the paywall
        // from the host. That intent is then replayed into a new paywall activity.
        PurchaseConfigParser.launch(host, host.supportFragmentManager, host, PurchaseArgs("favorite")) {}
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        idle()
        val paywall = start(shadowOf(host).nextStartedActivity)

        assertEquals(listOf("No ads", "Unlimited map downloads", "Unlock all premium maps"),
            paywall.texts(R.id.rvFeatures, R.id.featureText))
        assertEquals(listOf("Go premium"), paywall.texts(R.id.rvPlans, R.id.titleView))
        assertEquals(listOf("One-time purchase"), paywall.texts(R.id.rvPlans, R.id.subtitleView))
        assertEquals("premium", paywall.purchaseViewModel.selectedPlan!!.sku)

        // The product is registered with the store just before the buy, so the request can name
        // it.
        PlayStoreService.addProduct("premium", "Premium", "$1.99")
        paywall.click(R.id.btnSubscribe)
        assertEquals("premium", PlayStoreService.get().lastBuyRequest)
        assertFalse(paywall.isFinishing)

        // Only the arriving purchase marks premium as purchased and closes the paywall. The click
        // alone did not.
        PlayStoreService.addPurchase("premium")
        idle()
        assertTrue(premium().isPurchased)
        assertTrue(paywall.isFinishing)
    }

    @Test
    fun subscribeWaitsForAPlanAndTappingAPlanSelectsOnlyIt() {
        idle()
        // Neither plan is selected at start, which is why the first subscribe sends no buy
        // request.
        val plans = listOf(PurchasePlan("premium", "Premium", "forever"), PurchasePlan("map", "One map", "this map"))
        val offer = PurchaseRepository(plans, listOf("Own features"))
        val paywall = start(Intent(RuntimeEnvironment.getApplication(), SubscriptionPurchaseActivity::class.java)
            .putExtra("key_config", offer))
        assertEquals(listOf("Own features"), paywall.texts(R.id.rvFeatures, R.id.featureText))
        PlayStoreService.addProduct("map", "Map", "$0.99")

        paywall.click(R.id.btnSubscribe)
        assertNull(PlayStoreService.get().lastBuyRequest)

        // Tapping row 0 and then row 1 leaves only row 1 selected, so the next subscribe buys map.
        val planList = paywall.findViewById<RecyclerView>(R.id.rvPlans)
        planList.getChildAt(0).performClick()
        planList.getChildAt(1).performClick()
        idle()
        assertEquals(listOf(false, true), paywall.purchaseViewModel.config.plans.map { it.selected })
        paywall.click(R.id.btnSubscribe)
        assertEquals("map", PlayStoreService.get().lastBuyRequest)
    }

    @Test
    fun restoreKeepsOwnedPremiumAndForgetsPremiumTheStoreNoLongerOwns() {
        idle()
        // Seeds a premium flag that the store does not back, so restore has something to clear.
        RuntimeEnvironment.getApplication().getSharedPreferences("AppBillingHelper", 0).edit()
            .putBoolean("PREF_IS_PREMIUM_ACCOUNT", true).apply()
        val paywall = start(Intent(RuntimeEnvironment.getApplication(), SubscriptionPurchaseActivity::class.java)
            .putExtra("key_config", PurchaseRepository(listOf(PurchasePlan("premium", "Premium", "", true)), null)))

        // A restore that finds no store purchase clears the flag and sets premium to UNPURCHASED.
        paywall.click(R.id.btnRestore)
        assertFalse(premiumPref())
        assertEquals(SkuState.UNPURCHASED, premium())

        PlayStoreService.addPurchase("premium")
        idle()
        // A second paywall built from the same intent restores after the purchase exists. The
        // owned purchase becomes PURCHASED_AND_ACKNOWLEDGED and the flag returns.
        val owned = start(paywall.intent)
        owned.click(R.id.btnRestore)
        assertEquals(SkuState.PURCHASED_AND_ACKNOWLEDGED, premium())
        assertTrue(premiumPref())
        assertFalse(owned.isFinishing) // an owned purchase is no new purchase
    }
}
