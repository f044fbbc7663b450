/*
 * Checks PurchaseDialog against the fake PlayStoreService inside a bare FragmentActivity. The
 * listener given to show launches the "premium" purchase through the BillingRepository from Koin
 * and records the store's last buy request, so the test can count how many launches one click
 * causes. The steps must run in order: register the product, show the dialog twice, click, then
 * add the purchase. The main looper is idled after each step so posted fragment transactions and
 * callbacks have run before the assertions, and the dialog must outlast the click and close only
 * once the purchase exists.
 */
package purchase

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import billing.BillingRepository
import com.android.billingclient.api.PlayStoreService
import maps.minecraft.pe.free.AppRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PurchaseDialogTest {
    @get:Rule
    val appRule = AppRule()

    /**
     * Robolectric's paused main looper holds posted work until it is idled; this runs everything
     * queued so far, which fragment commits and dialog shows need before they can be seen.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun premiumDialogShowsOnceCallsItsListenerAndClosesOncePremiumIsBought() {
        idle()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fm = host.supportFragmentManager
        val asked = mutableListOf<String?>()
        // As the utility screen does: the button's listener starts the premium purchase.
        val listener = {
            GlobalContext.get().get<BillingRepository>().launchPurchase(host, "premium")
            idle()
            asked += PlayStoreService.get().lastBuyRequest
        }
        PlayStoreService.addProduct("premium", "Premium", "$1.99")
        PurchaseDialog.show(fm, host, listener)
        idle()
        PurchaseDialog.show(fm, host, listener) // a second tap while it shows
        idle()
        val dialog = fm.findFragmentByTag(PurchaseDialog::class.java.name) as PurchaseDialog
        assertEquals(1, fm.fragments.size)
        assertTrue(dialog.dialog!!.isShowing)

        dialog.binding!!.purchaseButton.performClick()
        idle()
        assertEquals(listOf("premium"), asked)
        assertTrue(dialog.dialog!!.isShowing) // asking the store buys nothing

        PlayStoreService.addPurchase("premium")
        idle()
        assertNull(fm.findFragmentByTag(PurchaseDialog::class.java.name))
    }
}
