/*
 * Hosts MinecraftLauncherFragment in IntentActivity with a MapModel, sets which version of the
 * game package the shadow package manager reports, and taps the fragment's button. A missing
 * package gives a dialog that opens the store. A version below map.requiredVersionCode gives an
 * update dialog. A version at or above it opens the map's world file through a content URI, or,
 * when the file is absent, starts a DownloadManager request whose id is saved on the map's MapDao
 * row.
 */
package ui.launcher

import android.app.DownloadManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toFile
import androidx.core.os.bundleOf
import app.model.MapModel
import dao.MapDao
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import maps.minecraft.pe.free.AppRule
import maps.minecraft.pe.free.waitFor
import maps.minecraft.pe.free.R
import maps.minecraft.pe.free.ui.common.IntentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The launcher screen the map detail opens: its Minecraft check and the map install. */
@RunWith(RobolectricTestRunner::class)
class MinecraftLauncherFragmentTest {
    @get:Rule
    val appRule = AppRule()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Its id "9001" names the world file, as the expected content URI shows, and is the key the
     * DAO row is looked up by.
     */
    private val map = MapModel("9001", "c", "A castle", "Castle", "2,5 MB", "Adventure", "1.16.40", null, null, null, null)

    private fun open(): MinecraftLauncherFragment {
        val intent = IntentActivity.createIntent(app, MinecraftLauncherFragment::class.java, bundleOf("arg_map" to map, "arg_source_page" to "detail"))
        val activity = Robolectric.buildActivity(IntentActivity::class.java, intent).setup().get()
        return activity.supportFragmentManager.findFragmentById(android.R.id.content) as MinecraftLauncherFragment
    }

    /**
     * Installing again under the same package name replaces the version the fragment sees, which
     * the update test relies on.
     */
    private fun minecraft(versionCode: Int) = shadowOf(app.packageManager).installPackage(
        PackageInfo().apply { packageName = "com.mojang.minecraftpe"; this.versionCode = versionCode })

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun message() = dialog().findViewById<TextView>(android.R.id.message)!!.text.toString()

    private fun tap(fragment: MinecraftLauncherFragment) {
        // Runs whatever the main looper has due within the next 600 ms before each click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        fragment.binding.button.performClick()
    }

    @Test
    fun missingMinecraftAsksToGetItFromTheStore() {
        val fragment = open()
        tap(fragment)

        assertEquals(app.getString(R.string.minecraft_not_installed), message())
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("market://details?id=com.mojang.minecraftpe", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun olderMinecraftAsksForAnUpdateAndTheRequiredVersionOpensTheWorldFile() {
        // The file is written where getFileUri points, with its folder created first, so the
        // install below opens it instead of downloading.
        map.getFileUri(app).toFile().apply { parentFile!!.mkdirs(); writeText("world") }
        val fragment = open()
        // One below requiredVersionCode gives the update message, and the exact code then passes,
        // so the check accepts any version at least as high as the required one.
        minecraft(map.requiredVersionCode - 1)
        tap(fragment)
        assertEquals(app.getString(R.string.minecraft_needs_update), message())

        minecraft(map.requiredVersionCode)
        tap(fragment)
        // The intent may only come after the click returns, so the test polls for it.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("content://maps.minecraft.pe.free.fileprovider/maps/9001.mcworld", intent.dataString)
    }

    @Test
    fun withoutTheWorldFileInstallDownloadsItInstead() {
        runBlocking { GlobalContext.get().get<MapDao>().upsertAll(map) }
        val fragment = open()
        // No world file is written in this test, so a new enough version sends the map to
        // download.
        minecraft(map.requiredVersionCode + 1)
        tap(fragment)

        val dao = GlobalContext.get().get<MapDao>()
        waitFor { runBlocking { dao.observeById(map.id).first() }!!.downloadInfo != null }
        // The download id stored on the row must match a request that DownloadManager actually
        // holds.
        val id = runBlocking { dao.observeById(map.id).first() }!!.downloadInfo!!.downloadId
        assertNotNull(shadowOf(app.getSystemService(DownloadManager::class.java)).getRequest(id))
    }
}
