/*
 * Checks the map rows on the home tabs through HomeScreen helpers, which start MainActivity with
 * seeded maps, find each tab's list and return its row bindings. Tests use await until a tab's
 * contents match, then read marks, colours and dialogs. They also click a row, its heart or its
 * uninstall dot and watch the database row and the started intents. The h1200dp qualifier gives a
 * tall screen, so the RecyclerView lays out the rows that the tests index. The After method clears
 * the remote config property, and hearts are traced through the rewarded-ad dialog,
 * SubscriptionPurchaseActivity and the fake store.
 */
package app.maplist

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.binding.MapListItemBinding
import app.mapdetail.MapDetailFragment
import app.model.MapModel
import com.android.billingclient.api.PlayStoreService
import home.HomeScreen.await
import home.HomeScreen.list
import home.HomeScreen.map
import home.HomeScreen.names
import home.HomeScreen.remoteConfig
import home.HomeScreen.rows
import home.HomeScreen.start
import home.HomeScreen.stored
import maps.minecraft.pe.free.AppRule
import maps.minecraft.pe.free.R
import maps.minecraft.pe.free.ui.common.IntentActivity
import maps.minecraft.pe.free.ui.main.MainActivity
import mini.moon.iapv4.ui.subscription.SubscriptionPurchaseActivity
import nativeads.recommendation.WrappedModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** Map rows on the home tabs as HomeFragment shows them: filters, marks, open, favourite, uninstall. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class MapListFragmentTest {
    @get:Rule
    val appRule = AppRule()

    @After
    fun clearConfig() {
        System.clearProperty("remoteconfig.file")
    }

    @Test
    fun eachTabListsItsMapsWithTheirMarksAndNoFilledAdSlot() {
        // Only "Sky" gets the current time as createdAt, so it alone is expected on the New tab.
        val now = System.currentTimeMillis()
        val activity = start(
            map("1", "Sky", createdAt = now, favoriteAt = 100), map("2", "Run", "Adventure", downloadedAt = 200),
            map("3", "Cave", favoriteAt = 300, downloadedAt = 100), map("4", "Old"),
        )

        // The larger timestamp comes first: Installed lists Run (200) before Cave (100), and
        // Favorites lists Cave (300) before Sky (100). Only Run was seeded as Adventure, and the
        // rest are expected under Survival.
        await(listOf("Old", "Cave", "Run", "Sky")) { names(activity, "All Maps") }
        await(listOf("Run", "Cave")) { names(activity, "Installed") }
        await(listOf("Cave", "Sky")) { names(activity, "Favorites") }
        await(listOf("Sky")) { names(activity, "New") }
        await(listOf("Run")) { names(activity, "Adventure") }
        await(listOf("Old", "Cave", "Sky")) { names(activity, "Survival") }

        // The first three rows of the Survival list, in its displayed order Old, Cave, Sky.
        val (old, cave, sky) = rows(list(activity, "Survival"))
        assertEquals("Version 1.20.0", old.versionText.text.toString())
        assertEquals("Size 1,5 MB", old.sizeText.text.toString())
        // Marks are heart, status and dot. Old has none; Cave is favourite, downloaded and
        // removable; Sky is favourite and new but not downloaded, so it has no dot.
        assertEquals(listOf(false, false, false), marks(old))
        assertEquals(listOf(true, true, true), marks(cave))
        assertEquals(listOf(true, true, false), marks(sky))
        // The status icon's colour tells a new map from a downloaded one.
        assertEquals(activity.getColor(R.color.mark_new), color(sky.statusIcon))
        assertEquals(activity.getColor(R.color.mark_done), color(cave.statusIcon))

        // The native-ad slot that opens the list stays hidden when no ad fills; no app is configured.
        val adapter = list(activity, "Survival").binding.recyclerView.adapter as MapListAdapter
        // The list starts with an Ad wrapper even though no ad fills it.
        assertTrue(adapter.currentList[0] is WrappedModel.Ad)
        assertFalse(adapter.currentList.any { it is WrappedModel.App })
        val slot = list(activity, "Survival").binding.recyclerView.getChildAt(0)
        assertFalse(slot.findViewById<android.view.View>(R.id.nativeAdView).isVisible)
    }

    @Test
    fun recommendedAppsFromRemoteConfigFillSlotsBetweenTheMaps() {
        remoteConfig("""{"recommendations": "[{\"packageName\":\"com.example.one\",\"title\":\"One\"}]"}""")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = MapListAdapter(activity, 3, {}, {}, {})
        // Six maps pass through submitListWithAds, which adds the wrappers; distinct() folds
        // repeated slots of the single configured app into one title.
        adapter.submitListWithAds((1..6).map { map("$it", "Map $it") })

        assertEquals(listOf("One"), adapter.currentList.filterIsInstance<WrappedModel.App<MapModel>>().map { it.info.getTitle() }.distinct())
    }

    @Test
    fun tappingARowOpensItsDetailAfterTheInterstitial() {
        val activity = start(map("296", "Sky"))
        // Waits until the list holds its one row before clicking.
        await(1) { rows(list(activity, "All Maps")).size }

        rows(list(activity, "All Maps"))[0].root.performClick()
        // The row click goes through the interstitial before the detail intent starts, so
        // started() polls for it.
        val intent = started(activity)
        assertEquals(IntentActivity::class.java.name, intent.component!!.className)
        assertEquals(MapDetailFragment::class.java.name, intent.getStringExtra("arg_fragment"))
        assertEquals("296", intent.getStringExtra("arg_map_id"))
        // The source page passed to the detail screen is the tab name.
        assertEquals("All Maps", intent.getStringExtra("arg_source_page"))
    }

    @Test
    fun heartTogglesAndSavesTheFavouriteWhenIapIsDisabled() {
        // With IAP disabled, the heart toggles straight away with no dialog.
        remoteConfig("""{"is_disabled_iap": true}""")
        val activity = start(map("1", "Sky"))
        await(1) { rows(list(activity, "All Maps")).size }

        rows(list(activity, "All Maps"))[0].heartIcon.performClick()
        await(listOf("Sky")) { names(activity, "Favorites") }
        assertNotNull(stored("1").favoriteInfo)
        // The same map on the Favorites tab shows the heart_on colour.
        assertEquals(activity.getColor(R.color.heart_on), color(rows(list(activity, "Favorites"))[0].heartIcon))
    }

    @Test
    fun heartOtherwiseOffersTheRewardedAdForOneToggleOrPremiumWhichUnlocksItForGood() {
        val activity = start(map("1", "Sky"), map("2", "Run"))
        await(2) { rows(list(activity, "All Maps")).size }
        // Looks the row up again on every call instead of keeping a binding from before the list
        // updated.
        val heart = { row: Int -> rows(list(activity, "All Maps"))[row].heartIcon }

        // Row 1 is "Sky", since All Maps lists "Run" first; the dialog's positive button leads to
        // the one-off toggle.
        heart(1).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await(listOf("Sky")) { names(activity, "Favorites") }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // On "Run", the neutral button opens the premium paywall instead.
        heart(0).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        // Robolectric does not launch started activities, so the paywall is built from the intent
        // the home screen started.
        val paywall = Robolectric.buildActivity(SubscriptionPurchaseActivity::class.java, started(activity)).setup().get()
        PlayStoreService.addProduct("premium", "Premium", "$1.99")
        paywall.findViewById<android.view.View>(mini.moon.iapv4.R.id.btnSubscribe).performClick()
        await("premium") { PlayStoreService.get().lastBuyRequest }
        PlayStoreService.addPurchase("premium")
        await(true) { paywall.isFinishing }
        // Buying premium does not toggle the heart that opened the paywall, so "Run" is still not
        // a favourite.
        assertNull(stored("2").favoriteInfo)

        val dialogs = ShadowDialog.getShownDialogs().size
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        heart(0).performClick()
        await(listOf("Run", "Sky")) { names(activity, "Favorites") }
        // With premium the tap toggles at once: "Run" joins Favorites and the number of shown
        // dialogs stays the same.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun uninstallConfirmedAfterTheRewardedStepDeletesTheFileAndClearsTheDownload() {
        val activity = start(map("1", "Sky", downloadedAt = 100))
        val file = placeFile(activity)
        // firstOrNull and ?. let the poll run before any row exists; the dot shows only for a
        // downloaded map.
        await(true) { rows(list(activity, "All Maps")).firstOrNull()?.dotView?.isVisible }

        rows(list(activity, "All Maps"))[0].dotView.performClick()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // With the rewarded alert on by default, the confirmation text is the variant that
        // mentions the ad.
        assertEquals(activity.getString(R.string.uninstall_confirmation_message_with_ad), message(dialog))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Confirming runs the rewarded step and the uninstall, and the dot then disappears from
        // the row.
        await(false) { rows(list(activity, "All Maps"))[0].dotView.isVisible }
        assertFalse(file.exists())
        assertNull(stored("1").downloadInfo)
    }

    @Test
    fun uninstallCancelledKeepsTheMapAndTheMessageLeavesOutTheAdWhenRewardAlertIsOff() {
        remoteConfig("""{"is_disabled_reward_alert": true}""")
        val activity = start(map("1", "Sky", downloadedAt = 100))
        val file = placeFile(activity)
        await(true) { rows(list(activity, "All Maps")).firstOrNull()?.dotView?.isVisible }

        rows(list(activity, "All Maps"))[0].dotView.performClick()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(activity.getString(R.string.uninstall_confirmation_message), message(dialog))
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Flushes pending work, so a deletion that had started would have finished before the file
        // is checked.
        home.HomeScreen.idle()

        assertTrue(file.exists())
        assertNotNull(stored("1").downloadInfo)
    }

    /** Favourite, new-or-downloaded mark, uninstall icon. */
    private fun marks(row: MapListItemBinding) =
        listOf(color(row.heartIcon) == row.root.context.getColor(R.color.heart_on), row.statusIcon.isVisible, row.dotView.isVisible)

    /**
     * Reads the fill colour of the icon's GradientDrawable; the !! fails if no colour state list
     * is set.
     */
    private fun color(view: android.widget.ImageView) = (view.drawable as GradientDrawable).color!!.defaultColor

    private fun message(dialog: androidx.appcompat.app.AlertDialog) = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()

    /**
     * Builds the path from the stored row of id "1", which is the only map these tests place a
     * file for.
     */
    private fun placeFile(activity: MainActivity) =
        File(stored("1").getFileUri(activity).path!!).apply { parentFile!!.mkdirs(); writeText("world") }

    private fun started(activity: MainActivity): android.content.Intent {
        var intent: android.content.Intent? = null
        // nextStartedActivity removes the intent it returns, so ?: keeps one taken on an earlier
        // poll instead of losing it to a later null.
        await(true) { intent = shadowOf(activity).nextStartedActivity ?: intent; intent != null }
        return intent!!
    }
}
