/*
 * Drives UtilityFragment both through the home screen's button and directly inside IntentActivity,
 * reading rows by their tvTitle text and tapping them by title. A tap is checked by what it leaves
 * behind: a recorded intent whose arg_fragment names the next screen, a fragment in the child
 * fragment manager, or a share chooser. Extra rows follow state. A "premium" ProductDetails in
 * BillingDataSource adds Remove ads, and recommendations in the remoteconfig.file JSON add More
 * apps, so the @After clears that property before the next test.
 */
package utility

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import ads2.AdsHolder
import com.android.billingclient.api.PlayStoreService
import com.android.billingclient.api.ProductDetails
import app.rating.RateAppBottomSheetFragment
import app.recommendation.NotInstalledViewModel
import home.HomeFragment
import maps.minecraft.pe.free.AppRule
import maps.minecraft.pe.free.waitFor
import maps.minecraft.pe.free.ui.common.IntentActivity
import maps.minecraft.pe.free.ui.main.MainActivity
import mini.moon.iapv4.BillingDataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import purchase.PurchaseDialog
import recommendation.RecommendationFragment
import web.WebViewFragment
import java.io.File

/** The utility screen: reached from the home screen's button, its rows and what each row does. */
@RunWith(RobolectricTestRunner::class)
class UtilityFragmentTest {
    @get:Rule
    val appRule = AppRule()

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun clearConfig() {
        System.clearProperty("remoteconfig.file")
    }

    private fun open(): UtilityFragment {
        val activity = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.createIntent(app, UtilityFragment::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(android.R.id.content) as UtilityFragment
    }

    /**
     * Only the item views the RecyclerView has laid out are counted, not every item in its
     * adapter.
     */
    private fun UtilityFragment.rows(): List<View> =
        (0 until binding.recyclerView.childCount).map { binding.recyclerView.getChildAt(it) }

    private fun View.title() = findViewById<TextView>(maps.minecraft.pe.free.R.id.tvTitle).text.toString()

    /**
     * first throws if no row has that title, so a missing row fails the tap itself.
     */
    private fun UtilityFragment.tap(title: String) = rows().first { it.title() == title }.performClick()

    /**
     * Robolectric only records started activities. This waits for one, removes it from the queue,
     * and returns its arg_fragment, the class name of the fragment IntentActivity would host.
     */
    private fun startedFragment(): String? {
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity.getStringExtra("arg_fragment")
    }

    @Test
    fun homeUtilityButtonOpensTheScreenWithItsRows() {
        AdsHolder.instance = AdsHolder(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(android.R.id.content) as NavHostFragment

        (host.childFragmentManager.primaryNavigationFragment as HomeFragment).binding!!.fab.performClick()
        waitFor { host.childFragmentManager.primaryNavigationFragment is UtilityFragment }

        val utility = host.childFragmentManager.primaryNavigationFragment as UtilityFragment
        waitFor { utility.rows().isNotEmpty() }
        // With no premium product and no recommendations, these four rows in this order are all
        // there is, and the account shows Basic.
        assertEquals(listOf("Account: Basic", "Rate us", "Share app", "How to install maps"), utility.rows().map { it.title() })
        // ShadowLog keeps log calls, so the screen's view_utility analytics event can be found
        // under the Analytics tag.
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg.contains("view_utility") })
    }

    @Test
    fun rowsOpenTheGuideTheRateSheetAndTheShareSheet() {
        val fragment = open()

        fragment.tap("How to install maps")
        assertEquals(WebViewFragment::class.java.name, startedFragment())

        fragment.tap("Rate us")
        waitFor { fragment.childFragmentManager.findFragmentByTag("RateAppBottomSheetFragment") is RateAppBottomSheetFragment }

        fragment.tap("Share app")
        // Sharing starts the chooser at once, so no wait is used. The chooser carries the send
        // intent in EXTRA_INTENT, whose text ends with this app's own store link.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=maps.minecraft.pe.free"))
    }

    @Test
    fun offeredPremiumAddsRemoveAdsWhichOpensThePurchaseDialogUntilBought() {
        // getValue needs a "premium" entry to exist already. Setting its value before open lets
        // the screen add the Remove ads row.
        GlobalContext.get().get<BillingDataSource>().skuDetailsMap.getValue("premium").value = ProductDetails("premium", "Premium", "$4.99")
        val fragment = open()

        fragment.tap("Remove ads")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.childFragmentManager.findFragmentByTag(PurchaseDialog::class.java.name) is PurchaseDialog)

        // The purchase must turn the account row to Premium.
        PlayStoreService.addPurchase("premium")
        waitFor { fragment.rows().any { it.title() == "Account: Premium" } }
    }

    @Test
    fun moreAppsRowAppearsWithRecommendationsAndOpensTheirListWhoseRowsOpenTheStore() {
        // Raw strings keep the backslashes, so the file holds the app list as a JSON array inside
        // a JSON string, the same form premium_maps uses.
        val apps = """[{\"packageName\":\"com.example.one\",\"title\":\"One\",\"rate\":4.5},""" +
            """{\"packageName\":\"com.example.two\",\"title\":\"Two\",\"rate\":4.0}]"""
        System.setProperty("remoteconfig.file", File.createTempFile("config", ".json").apply {
            writeText("""{"recommendations": "$apps"}""")
        }.path)
        val fragment = open()

        fragment.tap("More apps")
        assertEquals(RecommendationFragment::class.java.name, startedFragment())

        // Built separately because the started intent is only recorded; this hosts the list the
        // way that intent would.
        val list = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.createIntent(app, RecommendationFragment::class.java)).setup().get()
            .supportFragmentManager.findFragmentById(android.R.id.content) as RecommendationFragment
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, list.binding!!.recycleViewRecommendedApp.adapter!!.itemCount)
        assertEquals(View.GONE, list.binding!!.emptyStateView.visibility)
        list.binding!!.recycleViewRecommendedApp.getChildAt(0).performClick()
        assertEquals("market://details?id=com.example.one", shadowOf(app).nextStartedActivity.dataString)
        // Neither package is installed under Robolectric, so the view model lists both, in the
        // order the config gives them.
        assertEquals(listOf("com.example.one", "com.example.two"),
            NotInstalledViewModel(GlobalContext.get().get()).notInstalledApps.value!!.map { it.packageName })
    }

    @Test
    fun withoutRecommendationsTheMoreAppsListShowsItsEmptyState() {
        // No remoteconfig.file is set here, so there are no recommendations.
        val list = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.createIntent(app, RecommendationFragment::class.java)).setup().get()
            .supportFragmentManager.findFragmentById(android.R.id.content) as RecommendationFragment
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, list.binding!!.emptyStateView.visibility)
        assertEquals(View.GONE, list.binding!!.recycleViewRecommendedApp.visibility)
    }
}
