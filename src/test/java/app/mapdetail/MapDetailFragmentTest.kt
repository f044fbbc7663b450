/*
 * Drives the map detail screen as a user would: the map is written to the DAO, then IntentActivity
 * is opened with the map id and source page. Each test clicks views on the fragment and then polls
 * with waitFor until the database row, the shadow DownloadManager, the latest dialog, a toast or
 * the next started activity reaches the expected state. Remote config comes from a temporary JSON
 * file named by a system property, which the After method clears. Analytics events are found by
 * searching Robolectric's log under the "Analytics" tag. What a click on the download view does
 * depends on stored state, so tests open either the plain map or its installed copy.
 */
package app.mapdetail

import android.app.DownloadManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toFile
import androidx.core.os.bundleOf
import app.model.DownloadInfo
import app.model.MapModel
import app.rating.RateAppBottomSheetFragment
import com.android.billingclient.api.PlayStoreService
import com.android.billingclient.api.ProductDetails
import dao.MapDao
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import maps.minecraft.pe.free.AppRule
import maps.minecraft.pe.free.waitFor
import maps.minecraft.pe.free.R
import maps.minecraft.pe.free.ui.common.IntentActivity
import mini.moon.iapv4.BillingDataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The map detail screen, opened as the map rows open it: IntentActivity with the map id. */
@RunWith(RobolectricTestRunner::class)
class MapDetailFragmentTest {
    @get:Rule
    val appRule = AppRule()

    private val app get() = RuntimeEnvironment.getApplication()
    private val koin get() = GlobalContext.get()
    /**
     * With no download info, a click on the download view starts a download.
     */
    private val map = MapModel("9001", "c", "A castle on a hill", "Castle", "2,5 MB", "Adventure", "1.16.40", null, null, null, null)
    /**
     * Same id with a successful DownloadInfo; opened with this row, the download view acts as
     * play.
     */
    private val installed = map.copy(downloadInfo = DownloadInfo(7L, DownloadManager.STATUS_SUCCESSFUL, 10L, 10L, 1L))

    @After
    fun clearConfig() {
        System.clearProperty("remoteconfig.file")
    }

    /**
     * Each call writes a fresh temp file and points the property at it; tests call it before
     * open() so the screen reads that config.
     */
    private fun config(json: String) =
        System.setProperty("remoteconfig.file", File.createTempFile("config", ".json").apply { writeText(json) }.path)

    private fun open(stored: MapModel = map): MapDetailFragment {
        runBlocking { koin.get<MapDao>().upsertAll(stored) }
        // The bundle always carries map.id, and the row passed in shares that id, so the screen
        // loads exactly the row just inserted.
        val intent = IntentActivity.createIntent(app, MapDetailFragment::class.java, bundleOf("arg_map_id" to map.id, "arg_source_page" to "home"))
        val activity = Robolectric.buildActivity(IntentActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content) as MapDetailFragment
        // Returns only once the view model has loaded the map from the database, since the texts
        // and button actions depend on it.
        waitFor { fragment.viewModel.mapState.value != null }
        return fragment
    }

    /**
     * Any Analytics log message that contains the event name counts as a match.
     */
    private fun logged(event: String) = ShadowLog.getLogsForTag("Analytics").any { it.msg.contains(event) }

    /**
     * Gives null when the latest dialog is not an AppCompat AlertDialog or has no message view.
     */
    private fun message() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * Moves the main looper clock 600 ms ahead, so delayed work from a previous click can run
     * before the next one.
     */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /**
     * The !! makes a missing row fail the test at once.
     */
    private fun stored() = runBlocking { koin.get<MapDao>().observeById(map.id).first() }!!

    private fun MapDetailFragment.button(id: Int) = downloadView.findViewById<View>(id)

    private fun downloads() = shadowOf(app.getSystemService(DownloadManager::class.java))

    /**
     * Writes a real file at the map's file URI, which play and uninstall then find or delete.
     */
    private fun mapFile() = map.getFileUri(app).toFile().apply { parentFile!!.mkdirs(); writeText("world") }

    /**
     * Registers the game package with the given version code in the shadow package manager.
     */
    private fun minecraft(versionCode: Int) = shadowOf(app.packageManager).installPackage(
        PackageInfo().apply { packageName = "com.mojang.minecraftpe"; this.versionCode = versionCode })

    @Test
    fun opensOnTheInsertedMapShowingItsTextsAndLogsTheView() {
        val fragment = open()

        assertEquals("Castle", fragment.binding.toolbar.title)
        assertEquals("A castle on a hill", fragment.binding.titleText.text.toString())
        assertTrue(logged("view_detail"))
    }

    @Test
    fun downloadQueuesTheFileAndStoresItsStateThenCancelRemovesBoth() {
        val fragment = open()

        fragment.downloadView.performClick()
        waitFor { stored().downloadInfo != null }
        val id = stored().downloadInfo!!.downloadId
        // The enqueued request must fetch map.downloadUrl into the map's file URI, and the view
        // must log the click.
        assertEquals(map.downloadUrl, shadowOf(downloads().getRequest(id)).uri.toString())
        assertEquals(map.getFileUri(app), shadowOf(downloads().getRequest(id)).destination)
        assertTrue(logged("click_map_download"))

        // Polls until the cancel button is shown before clicking it; the cancel must remove both
        // the stored info and the DownloadManager request.
        waitFor { fragment.button(R.id.tvCancel).isShown }
        fragment.button(R.id.tvCancel).performClick()
        waitFor { stored().downloadInfo == null }
        assertNull(downloads().getRequest(id))
    }

    /**
     * Waits for downloadStartedAt, so the returned row already holds the real download id that
     * later writes keep.
     */
    private fun startDownload(fragment: MapDetailFragment): MapModel {
        fragment.downloadView.performClick()
        waitFor { fragment.viewModel.downloadStartedAt != null }
        return stored()
    }

    @Test
    fun finishedDownloadClosesTheScreen() {
        val fragment = open()
        val started = startDownload(fragment)

        // Writing the successful DownloadInfo straight to the DAO stands for completion; the
        // screen observes the row and finishes its activity.
        runBlocking { koin.get<MapDao>().upsertAll(started.copy(downloadInfo = installed.downloadInfo)) }
        waitFor { fragment.requireActivity().isFinishing }
        assertTrue(logged("on_download_map_success"))
    }

    @Test
    fun failedDownloadClearsTheDownloadStateAndReportsIt() {
        val fragment = open()
        val started = startDownload(fragment)

        // Only the status changes to FAILED; the screen must then clear the download info, log the
        // error and stay open.
        runBlocking { koin.get<MapDao>().upsertAll(started.copy(downloadInfo = started.downloadInfo!!.copy(status = DownloadManager.STATUS_FAILED))) }
        waitFor { stored().downloadInfo == null }
        assertTrue(logged("on_download_map_error"))
        assertFalse(fragment.requireActivity().isFinishing)
    }

    @Test
    fun offlineDownloadShowsTheNetworkDialogAndStartsNothing() {
        val fragment = open()
        // A null active network makes the device look offline to the screen.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        fragment.downloadView.performClick()
        // Runs the click's posted work, so the dialog exists before its message is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(app.getString(R.string.network_error_message), message())
        assertEquals(0, downloads().requestCount)
        assertTrue(logged("error_map_download"))
    }

    @Test
    fun downloadOfAPremiumMapForSaleShowsItsPriceAndBuysItThenTheBoughtMapDownloads() {
        // premium_maps holds a JSON array inside a JSON string, hence the escaped quotes; it lists
        // this map's id.
        config("""{"premium_maps": "[{\"id\":\"9001\"}]"}""")
        // The price is put both in the billing source's cached details and in the fake store, so
        // the screen can show it and the buy can go through.
        koin.get<BillingDataSource>().skuDetailsMap.getValue("map").value = ProductDetails("map", "Map", "$1.99")
        PlayStoreService.addProduct("map", "Map", "$1.99")
        val fragment = open()
        // The ad icon on the download view shows once the screen has loaded the premium state.
        waitFor { fragment.button(R.id.ivAd).isShown }

        fragment.downloadView.performClick()
        // The first click shows the price in a toast and sends a buy request for "map", but
        // enqueues no download.
        waitFor { ShadowToast.getTextOfLatestToast() == "$1.99" && PlayStoreService.get().lastBuyRequest == "map" }
        assertEquals(0, downloads().requestCount)

        // Adding the purchase completes the buy; the screen then enqueues exactly one download and
        // stores isPurchased as true.
        PlayStoreService.addPurchase("map")
        waitFor { downloads().requestCount == 1 && stored().isPurchased == true }
        assertTrue(logged("map_purchase_successfully"))
    }

    @Test
    fun playOpensTheLauncherScreenWithTheMap() {
        val fragment = open(installed)

        fragment.downloadView.performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }

        val intent = shadowOf(app).nextStartedActivity
        // IntentActivity hosts the launcher fragment named by arg_fragment, and the whole MapModel
        // travels as a parcelable.
        assertEquals(ui.launcher.MinecraftLauncherFragment::class.java.name, intent.getStringExtra("arg_fragment"))
        assertEquals(map.id, intent.getParcelableExtra<MapModel>("arg_map")!!.id)
    }

    @Test
    fun withTheLauncherScreenOffPlayChecksMinecraftThenOpensTheWorldFile() {
        // With the launcher screen disabled by config, play checks the installed game package
        // first: missing, then too old, then new enough.
        config("""{"is_disabled_minecraft_launcher": true}""")
        mapFile()
        val fragment = open(installed)

        fragment.downloadView.performClick()
        waitFor { message() == app.getString(R.string.minecraft_not_installed) }

        // One below the map's required version code gives the update dialog; the exact code lets
        // the world file open.
        minecraft(map.requiredVersionCode - 1)
        later()
        fragment.downloadView.performClick()
        waitFor { message() == app.getString(R.string.minecraft_needs_update) }

        minecraft(map.requiredVersionCode)
        later()
        fragment.downloadView.performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The world file is shared through a content URI from the app's file provider, and the
        // receiver is granted read permission.
        assertEquals("content://maps.minecraft.pe.free.fileprovider/maps/9001.mcworld", intent.dataString)
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun uninstallWithNoAdFillRemovesTheFileAndDownloadThenOffersTheRateSheet() {
        val file = mapFile()
        val fragment = open(installed)

        // On an installed map, a click on the image opens the uninstall confirmation, and its
        // positive button confirms.
        fragment.binding.image.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { stored().downloadInfo == null && !file.exists() }

        // After the uninstall, the rate sheet is added to the fragment's child manager under its
        // class-name tag.
        waitFor { fragment.childFragmentManager.findFragmentByTag("RateAppBottomSheetFragment") is RateAppBottomSheetFragment }
        assertTrue(logged("uninstall_yes"))
    }

    @Test
    fun helpTextOpensTheBundledHelpPageAfterTheGuideAd() {
        val fragment = open()

        // The tag text opens the bundled help page in the web view fragment, with the app name as
        // title.
        fragment.binding.tagText.performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(web.WebViewFragment::class.java.name, intent.getStringExtra("arg_fragment"))
        assertEquals("help_en.html", intent.getStringExtra("arg_asset_html_file_name"))
        assertEquals(app.getString(R.string.app_name), intent.getStringExtra("ARG_TITLE"))
    }
}
